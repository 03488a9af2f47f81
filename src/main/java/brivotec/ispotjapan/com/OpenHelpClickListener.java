package brivotec.ispotjapan.com;

import android.content.Intent;
import android.view.View;

class OpenHelpClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	OpenHelpClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onClick(View view) {

		// Uses the same menuChoice 1 as the gallery. Request code 2 identifies help.
		GMStartMenu.menuChoice = 1;
		Intent intent = new Intent(menu.getApplicationContext(), GMHelpAndOptions.class);
		menu.startActivityForResult(intent, 2);
	}
}
