/*
 * Leaves the credits panel by hiding the tapped view and the credits panel, showing the main menu
 * panel, resetting the header to the options title and pausing music, which undoes what
 * CreditsClickListener sets up.
 */
package brivotec.ispotjapan.com;

import android.view.View;
import android.widget.TextView;

/**
 * Click listener that changes the visible text when leaving the credits.
 *
 */
class CreditsBackClickListener implements View.OnClickListener {

	CreditsBackClickListener(GMHelpAndOptions gmHelpAndOptions) {
		this.helpAndOptions = gmHelpAndOptions;
	}

	final GMHelpAndOptions helpAndOptions;

	@Override
	public void onClick(View v) {
		v.setVisibility(View.INVISIBLE);
        helpAndOptions.findViewById(R.id.gmhelpandoptions_screen_credits).setVisibility(View.INVISIBLE);
        helpAndOptions.findViewById(R.id.gmhelpandoptions_screen_mainmenu).setVisibility(View.VISIBLE);
        ((TextView)helpAndOptions.findViewById(R.id.gmhelpandoptions_marcosuperior_text)).setText(R.string.gmhelpandoptions_options_text);
        
        // Music plays only while the credits are open, because CreditsClickListener resumes it and
        // this pauses it again.
        SoundManager.pauseMusic();                                                                                                                                                          
	}
	
}
