package brivotec.ispotjapan.com;

import android.view.View;

class ResetMenuClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	ResetMenuClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onClick(View view) {

		// Zeroes both counters, so the difficulty buttons start stages rather than opening high
		// scores.
		GMStartMenu.unlockCounter = 0;
		GMStartMenu.startCounter = 0;
		menu.hideMainMenu();
	}
}
