package brivotec.ispotjapan.com;

/**
 * Click listener that dismisses the dialogs bound to the GMStage
 *
 */
class DismissStageDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final GMStage stage;

	DismissStageDialogListener(GMStage gmStage) {
		this.stage = gmStage;
	}

	/**
	 * Left empty; the dialog closes and the stage keeps its state.
	 */
	@Override
	public void onClick(android.content.DialogInterface dialog, int which) {
		// Do nothing
	}

}
