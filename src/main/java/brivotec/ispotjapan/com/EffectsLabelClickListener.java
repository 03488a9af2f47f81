package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Listens to clicks that toggle the second option, the sound effects.
 *
 */
class EffectsLabelClickListener implements View.OnClickListener {

	final GMGameOptions options;

	EffectsLabelClickListener(GMGameOptions gmGameOptions) {
		this.options = gmGameOptions;
	}

	@Override
	public void onClick(View v) {
		// Same action as the on-off listener: both toggle the second option.
		options.toggleSoundEffects();
	}
}
