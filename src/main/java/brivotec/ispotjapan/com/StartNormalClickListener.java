/*
 * Normal button handler. With difficultyAction 0 it starts GMStage with DIFFICULTY 2 and
 * stageLists[1] under request code 0. With 1 it opens high scores for index 1, and any other value
 * does nothing.
 */
package brivotec.ispotjapan.com;

import android.content.Intent;
import android.view.View;

class StartNormalClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	StartNormalClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onClick(View view) {

		switch (GMStartMenu.difficultyAction) {

		case 0:
			Intent intent = new Intent(menu.getApplicationContext(), GMStage.class);
			intent.putExtra("DIFFICULTY", 2);
			intent.putExtra("INDEX_DATA", GMStartMenu.stageLists[1]);
			menu.startActivityForResult(intent, 0);
			break;

		case 1:
			menu.openHighScoresFor(1);
			break;
		}
	}
}
