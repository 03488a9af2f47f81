/*
 * Switches the help screen from the main menu to the credits panel, shows the credits back button,
 * retitles the header and resumes music. Scrolling needs the text's measured height, which exists
 * only after layout, so a one-shot global layout listener starts it.
 */
package brivotec.ispotjapan.com;

import android.view.View;
import android.widget.TextView;

/**
 * Click listener to switch the visible text to credits.
 *
 */
class CreditsClickListener implements View.OnClickListener {

	CreditsClickListener(GMHelpAndOptions gmHelpAndOptions) {
		this.helpAndOptions = gmHelpAndOptions;
	}

	final GMHelpAndOptions helpAndOptions;

	@Override
	public void onClick(View v) {
		helpAndOptions.findViewById(R.id.gmhelpandoptions_screen_mainmenu).setVisibility(View.INVISIBLE);
        helpAndOptions.findViewById(R.id.gmhelpandoptions_screen_credits).setVisibility(View.VISIBLE);
        helpAndOptions.findViewById(R.id.gmhelpandoptions_credits_back).setVisibility(View.VISIBLE);
        ((TextView)helpAndOptions.findViewById(R.id.gmhelpandoptions_marcosuperior_text)).setText(R.string.gmhelpandoptions_credits_text);
        final View creditsText = helpAndOptions.findViewById(R.id.gmhelpandoptions_credits_text);
        // CreditsScrollStarter reaches helpAndOptions through this listener and removes itself
        // after the first layout pass, so each opening adds one scroll.
        creditsText.getViewTreeObserver().addOnGlobalLayoutListener(new CreditsScrollStarter(this, creditsText));
        SoundManager.resumeMusic();
	}
	
}
