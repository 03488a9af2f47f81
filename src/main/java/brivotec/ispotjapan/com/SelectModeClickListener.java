package brivotec.ispotjapan.com;

import android.view.View;

class SelectModeClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	SelectModeClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onClick(View view) {

		// unlockCounter 1 makes the difficulty buttons open high scores instead.
		GMStartMenu.unlockCounter = 1;
		GMStartMenu.startCounter = 2;
		menu.hideMainMenu();
	}
}
