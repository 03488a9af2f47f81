package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Listens to clicks that toggle the second option, the sound effects.
 *
 */
class EffectsOnOffClickListener implements View.OnClickListener {

	final GMGameOptions options;

	EffectsOnOffClickListener(GMGameOptions gmGameOptions) {
		this.options = gmGameOptions;
	}

	@Override
	public void onClick(View v) {
		// Same action as the label listener: both toggle the second option.
		options.toggleSoundEffects();
	}
}
