/*
 * Returns from the how-to-play panel to the main menu panel and restores the options header,
 * undoing HowToPlayClickListener.
 */
package brivotec.ispotjapan.com;

import android.view.View;
import android.widget.TextView;

/**
 * Simple handler to return to the main menu.
 *
 */
class OptionsMenuClickListener implements View.OnClickListener {

	OptionsMenuClickListener(GMHelpAndOptions gmHelpAndOptions) {
		this.helpAndOptions = gmHelpAndOptions;
	}

	final GMHelpAndOptions helpAndOptions;

	@Override
	public void onClick(View v) {
		// Only the how-to-play panel is hidden, so this handler expects that panel to be the one
		// open.
		helpAndOptions.findViewById(R.id.gmhelpandoptions_screen_howtoplay).setVisibility(View.INVISIBLE);
        helpAndOptions.findViewById(R.id.gmhelpandoptions_screen_mainmenu).setVisibility(View.VISIBLE);
        ((TextView)helpAndOptions.findViewById(R.id.gmhelpandoptions_marcosuperior_text)).setText(R.string.gmhelpandoptions_options_text);					
	}
	
}
