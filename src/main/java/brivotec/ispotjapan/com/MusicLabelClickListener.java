package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Listens to clicks that toggle the first option, the game music.
 *
 */
class MusicLabelClickListener implements View.OnClickListener {

	final GMGameOptions options;

	MusicLabelClickListener(GMGameOptions gmGameOptions) {
		this.options = gmGameOptions;
	}

	@Override
	public void onClick(View v) {
		// Same action as the on-off listener: both toggle the first option.
		options.toggleGameMusic();
	}
}
