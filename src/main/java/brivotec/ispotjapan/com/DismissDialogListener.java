package brivotec.ispotjapan.com;

/**
 * Click listener that closes the dialog without further interaction.
 *
 */
class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

	final GMGameOptions options;

	DismissDialogListener(GMGameOptions gmGameOptions) {
		this.options = gmGameOptions;
	}

	/**
	 * Left empty on purpose; the dialog closes itself after a button click.
	 */
	@Override
	public void onClick(android.content.DialogInterface dialog, int which) {
		// Do nothing
	}

}
