package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Listens to clicks that toggle the second option.
 *
 */
class OptionsQuaternaryClickListener implements View.OnClickListener {

	final GMGameOptions options;

	OptionsQuaternaryClickListener(GMGameOptions gmGameOptions) {
		this.options = gmGameOptions;
	}

	@Override
	public void onClick(View v) {
		// Same action as the tertiary listener: both toggle the second option.
		options.toggleSoundEffects();
	}
}
