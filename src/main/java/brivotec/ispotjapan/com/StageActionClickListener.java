/*
 * Click handler that hands the click straight to GMStage.finishStage and sets no flags first.
 */
package brivotec.ispotjapan.com;

import android.view.View;

class StageActionClickListener implements View.OnClickListener {

	final GMStage stage;

	StageActionClickListener(GMStage gmstage) {

		stage = gmstage;
	}

	public void onClick(View view) {

		stage.finishStage();
	}
}
