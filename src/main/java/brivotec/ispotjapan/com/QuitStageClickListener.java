package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Click handler that opens the stage's quit confirmation, dialog 1.
 */
class QuitStageClickListener implements View.OnClickListener {

	final GMStage stage;

	QuitStageClickListener(GMStage gmstage) {

		stage = gmstage;
	}

	public void onClick(View view) {

		stage.showDialog(1);
	}
}
