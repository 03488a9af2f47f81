/*
 * Confirms leaving the stage by setting both static exit flags before onBackPressed runs, so they
 * are already set when it does.
 */
package brivotec.ispotjapan.com;

/**
 * Handles finishing the stage activity
 *
 */
class StageExitDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final GMStage stage;

	StageExitDialogListener(GMStage gmStage) {
		this.stage = gmStage;
	}

	@Override
	public void onClick(android.content.DialogInterface dialog, int which) {
		GMStage.exitConfirmed = true;
		GMStage.quitRequested = true;
		stage.onBackPressed();
	}

}
