/*
 * Opens GMUpdateGame with request code 3, distinct from the stage's 0, the gallery's 1 and help's
 * 2.
 */
package brivotec.ispotjapan.com;

import android.content.Intent;
import android.view.View;

class OpenUpdateClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	OpenUpdateClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onClick(View view) {

		Intent intent = new Intent(menu.getApplicationContext(), GMUpdateGame.class);
		menu.startActivityForResult(intent, 3);
	}
}
