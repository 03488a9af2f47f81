package brivotec.ispotjapan.com;

import android.view.View;

class BillingClickListener implements View.OnClickListener {

	final GMStartMenu menu;

	BillingClickListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onClick(View view) {

		// Delegates to the chartboost object held by the menu.
		menu.chartboost.show();
	}
}
