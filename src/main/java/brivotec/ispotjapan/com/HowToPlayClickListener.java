/*
 * Hides the main menu panel, shows the how-to-play panel and sets the header to its title;
 * OptionsMenuClickListener reverses these steps.
 */
package brivotec.ispotjapan.com;

import android.view.View;
import android.widget.TextView;

/**
 * Simple handler to switch to the how to play text.
 *
 */
class HowToPlayClickListener implements View.OnClickListener {

	HowToPlayClickListener(GMHelpAndOptions gmHelpAndOptions) {
		this.helpAndOptions = gmHelpAndOptions;
	}

	final GMHelpAndOptions helpAndOptions;

	@Override
	public void onClick(View v) {
		helpAndOptions.findViewById(R.id.gmhelpandoptions_screen_mainmenu).setVisibility(View.INVISIBLE);
        // All panels share one header text, so every panel switch must set it again.
        helpAndOptions.findViewById(R.id.gmhelpandoptions_screen_howtoplay).setVisibility(View.VISIBLE);
        ((TextView)helpAndOptions.findViewById(R.id.gmhelpandoptions_marcosuperior_text)).setText(R.string.gmhelpandoptions_howtoplay_text);
	}
	
}
