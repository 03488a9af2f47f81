package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Click handler that opens the stage dialog with id 1.
 */
class ShowDialogClickListener2 implements View.OnClickListener {

	final GMStage stage;

	ShowDialogClickListener2(GMStage gmstage) {

		stage = gmstage;
	}

	public void onClick(View view) {

		stage.showDialog(1);
	}
}
