/*
 * Makes the start menu's loading text visible and fades it in. The platform fade-in is stretched
 * to two seconds.
 */
package brivotec.ispotjapan.com;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class FadeInRunnable implements Runnable {

	final GMStartMenu menu;

	FadeInRunnable(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void run() {

		// The view is made visible before the animation starts, so the fade-in is not drawn on a
		// hidden view.
		menu.loadingText.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(menu,
				android.R.anim.fade_in);
		animation.setDuration(2000L);
		menu.loadingText.startAnimation(animation);
	}
}
