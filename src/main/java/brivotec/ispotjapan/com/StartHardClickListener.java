/*
 * Hard button handler. With difficultyAction 0 it starts GMStage with DIFFICULTY 3 and
 * stageLists[2] under request code 0. With 1 it opens high scores for index 2, and any other value
 * does nothing.
 */
package brivotec.ispotjapan.com;

import android.content.Intent;
import android.view.View;

class StartHardClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	StartHardClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onClick(View view) {

		switch (GMStartMenu.difficultyAction) {

		case 0:
			Intent intent = new Intent(menu.getApplicationContext(), GMStage.class);
			intent.putExtra("DIFFICULTY", 3);
			intent.putExtra("INDEX_DATA", GMStartMenu.stageLists[2]);
			menu.startActivityForResult(intent, 0);
			break;

		case 1:
			menu.openHighScoresFor(2);
			break;
		}
	}
}
