/*
 * Opens the GMGameOptions activity from the help screen with an explicit intent built on the
 * application context.
 */
package brivotec.ispotjapan.com;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that opens the options activity. 
 *
 */
class OpenOptionsClickListener implements View.OnClickListener {

	OpenOptionsClickListener(GMHelpAndOptions gmHelpAndOptions) {
		this.helpAndOptions = gmHelpAndOptions;
	}

	final GMHelpAndOptions helpAndOptions;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(helpAndOptions.getApplicationContext(), GMGameOptions.class);
		helpAndOptions.startActivity(intent);
	}
	
}
