package brivotec.ispotjapan.com;

import android.content.Intent;
import android.view.View;

class OpenGalleryClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	OpenGalleryClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onClick(View view) {

		// menuChoice 1 matches no case in MainMenuHiddenListener. Request code 1 is the
		// gallery.
		GMStartMenu.menuChoice = 1;
		Intent intent = new Intent(menu.getApplicationContext(), GMGallery.class);
		menu.startActivityForResult(intent, 1);
	}
}
