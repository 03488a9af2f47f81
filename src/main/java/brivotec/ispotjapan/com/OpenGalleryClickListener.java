package brivotec.ispotjapan.com;

import android.content.Intent;
import android.view.View;

class OpenGalleryClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	OpenGalleryClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onClick(View view) {

		// startCounter 1 matches no case in MenuTransitionAnimationListener. Request code 1 is the
		// gallery.
		GMStartMenu.startCounter = 1;
		Intent intent = new Intent(menu.getApplicationContext(), GMGallery.class);
		menu.startActivityForResult(intent, 1);
	}
}
