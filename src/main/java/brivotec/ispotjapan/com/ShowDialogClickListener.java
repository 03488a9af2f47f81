package brivotec.ispotjapan.com;

import android.view.View;

/**
* Simple click listener that shows dialog 1 of the options screen when clicked.
*
*/
class ShowDialogClickListener implements View.OnClickListener {

	final GMGameOptions options;

	ShowDialogClickListener(GMGameOptions gmGameOptions) {
		this.options = gmGameOptions;
	}

	@Override
	public void onClick(View v) {
		// Uses the options activity's managed dialog with id 1.
		options.showDialog(1);
	}
}
