/*
 * Sets the difficulty buttons to start games, and sets menuChoice 0, which MainMenuHiddenListener
 * maps to the difficulty panel. Then it hides the main menu.
 */
package brivotec.ispotjapan.com;

import android.view.View;

class ResetMenuClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	ResetMenuClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onClick(View view) {

		GMStartMenu.difficultyAction = 0;
		GMStartMenu.menuChoice = 0;
		menu.hideMainMenu();
	}
}
