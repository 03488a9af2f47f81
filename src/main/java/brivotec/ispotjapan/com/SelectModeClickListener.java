package brivotec.ispotjapan.com;

import android.view.View;

class SelectModeClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	SelectModeClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onClick(View view) {

		// difficultyAction 1 makes the difficulty buttons open high scores instead.
		GMStartMenu.difficultyAction = 1;
		GMStartMenu.menuChoice = 2;
		menu.hideMainMenu();
	}
}
