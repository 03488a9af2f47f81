package brivotec.ispotjapan.com;

import android.view.animation.Animation;

/**
 * Ends the slide-in of the main buttons. They keep their place through fillAfter, so nothing is
 * left to do.
 */
class MainMenuShownListener implements Animation.AnimationListener {

	final GMStartMenu menu;

	MainMenuShownListener(GMStartMenu gmstartmenu) {
		menu = gmstartmenu;
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
