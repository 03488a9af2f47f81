package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Listens to clicks that toggle the first option.
 *
 */
class OptionsSecondaryClickListener implements View.OnClickListener {

	final GMGameOptions options;

	OptionsSecondaryClickListener(GMGameOptions gmGameOptions) {
		this.options = gmGameOptions;
	}

	@Override
	public void onClick(View v) {
		// Same action as the primary listener: both toggle the first option.
		options.toggleGameMusic();
	}
}
