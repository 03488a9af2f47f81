/*
 * Hides the start menu's loading text and starts the platform fade-out on it, with its duration
 * set to one second.
 */
package brivotec.ispotjapan.com;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class FadeOutRunnable implements Runnable {

	final GMStartMenu menu;

	FadeOutRunnable(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void run() {

		menu.loadingText.setVisibility(View.INVISIBLE);
		Animation animation = AnimationUtils.loadAnimation(menu,
				android.R.anim.fade_out);
		animation.setDuration(1000L);
		menu.loadingText.startAnimation(animation);
	}
}
