package brivotec.ispotjapan.com;

import android.view.View;

class ReturnToMenuClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	ReturnToMenuClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	/**
	 * Click handler that slides the difficulty buttons out and brings back the main menu.
	 */
	public void onClick(View view) {

		menu.hideDifficultyMenu();
	}
}
