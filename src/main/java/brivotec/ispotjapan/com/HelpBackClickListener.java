package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Listener to close the activity when back is tapped.
 *
 */
class HelpBackClickListener implements View.OnClickListener {

	HelpBackClickListener(GMHelpAndOptions gmHelpAndOptions) {
		this.helpAndOptions = gmHelpAndOptions;
	}

	final GMHelpAndOptions helpAndOptions;

	@Override
	public void onClick(View v) {
		// Same effect as the back key on this screen.
		helpAndOptions.onBackPressed();
		
	}
	
}
