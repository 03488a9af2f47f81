package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Listens to clicks that toggle the second option.
 *
 */
class OptionsTertiaryClickListener implements View.OnClickListener {

	final GMGameOptions options;

	OptionsTertiaryClickListener(GMGameOptions gmGameOptions) {
		this.options = gmGameOptions;
	}

	@Override
	public void onClick(View v) {
		// Same action as the quaternary listener: both toggle the second option.
		options.toggleSoundEffects();
	}
}
