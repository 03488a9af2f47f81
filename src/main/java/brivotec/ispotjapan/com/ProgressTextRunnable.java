/*
 * Posted with a percentage to update the start menu's loading text. The value is fixed at
 * construction, so each post shows the progress it was created with.
 */
package brivotec.ispotjapan.com;

import android.view.View;

class ProgressTextRunnable implements Runnable {

	final GMStartMenu menu;

	private final int percent;

	ProgressTextRunnable(GMStartMenu gmstartmenu, int percent) {

		menu = gmstartmenu;
		this.percent = percent;
	}

	public void run() {

		// Text only changes while shown. For example, 45 becomes "45%".
		if (menu.loadingText.getVisibility() == View.VISIBLE)
			menu.loadingText.setText((new StringBuilder(String.valueOf(percent)))
					.append("%").toString());
	}
}
