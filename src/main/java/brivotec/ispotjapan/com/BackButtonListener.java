package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Simple click listener for the back button.
 * 
 */
class BackButtonListener implements View.OnClickListener {

	BackButtonListener(GMGameOptions options) {
		this.options = options;
	}

	final GMGameOptions options;

	@Override
	public void onClick(View v) {
		// Same effect as the back key on the options screen.
		options.onBackPressed();
	}

}
