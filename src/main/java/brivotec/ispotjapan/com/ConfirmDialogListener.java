package brivotec.ispotjapan.com;

/**
 * Click listener that resets the progress after the option has been confirmed.
 *
 */
class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {

	final GMGameOptions options;

	ConfirmDialogListener(GMGameOptions gmGameOptions) {
		this.options = gmGameOptions;
	}

	@Override
	public void onClick(android.content.DialogInterface dialog, int which) {
		// The reset is static, so the options reference is not needed here.
		GalleryDb.resetProgress();
	}

}
