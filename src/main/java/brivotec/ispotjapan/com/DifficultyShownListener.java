package brivotec.ispotjapan.com;

import android.view.animation.Animation;

/**
 * Ends the slide-in of the difficulty buttons. They keep their place through fillAfter, so nothing is
 * left to do.
 */
class DifficultyShownListener implements Animation.AnimationListener {

	final GMStartMenu menu;

	DifficultyShownListener(GMStartMenu gmstartmenu) {
		menu = gmstartmenu;
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
