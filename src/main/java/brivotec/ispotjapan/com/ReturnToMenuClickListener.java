package brivotec.ispotjapan.com;

import android.view.View;

class ReturnToMenuClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	ReturnToMenuClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	/**
	 * Click handler that brings back the difficulty menu.
	 */
	public void onClick(View view) {

		menu.showDifficultyMenu();
	}
}
