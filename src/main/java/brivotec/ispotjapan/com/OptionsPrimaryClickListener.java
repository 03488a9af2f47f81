package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Listens to clicks that toggle the first option.
 *
 */
class OptionsPrimaryClickListener implements View.OnClickListener {

	final GMGameOptions options;

	OptionsPrimaryClickListener(GMGameOptions gmGameOptions) {
		this.options = gmGameOptions;
	}

	@Override
	public void onClick(View v) {
		// Same action as the secondary listener: both toggle the first option.
		options.toggleGameMusic();
	}
}
