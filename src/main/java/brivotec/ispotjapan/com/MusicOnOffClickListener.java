package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Listens to clicks that toggle the first option, the game music.
 *
 */
class MusicOnOffClickListener implements View.OnClickListener {

	final GMGameOptions options;

	MusicOnOffClickListener(GMGameOptions gmGameOptions) {
		this.options = gmGameOptions;
	}

	@Override
	public void onClick(View v) {
		// Same action as the label listener: both toggle the first option.
		options.toggleGameMusic();
	}
}
