/*
 * Click handler that calls show() on the start menu's chartboost field and changes no other state.
 */
package brivotec.ispotjapan.com;

import android.view.View;

class ShowAdClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	ShowAdClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onClick(View view) {

		menu.chartboost.show();
	}
}
