/*
 * Runs when the difficulty buttons' slide-out ends: swaps the difficulty panel for the main panel,
 * then lets the start menu show its main menu.
 */
package brivotec.ispotjapan.com;

import android.view.View;
import android.view.animation.Animation;

class DifficultyHiddenListener implements Animation.AnimationListener {

	final GMStartMenu menu;

	DifficultyHiddenListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onAnimationEnd(Animation animation) {

		// Hidden only at the animation's end, so the buttons stay visible while sliding.
		menu.findViewById(R.id.gmStartMenu_menu_difficulty).setVisibility(View.GONE);
		menu.findViewById(R.id.gmStartMenu_menu)
				.setVisibility(View.VISIBLE);
		menu.showMainMenu();
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {

	}
}
