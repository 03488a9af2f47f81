package brivotec.ispotjapan.com;

import android.view.View;
import android.view.animation.Animation;

class MainMenuHiddenListener implements Animation.AnimationListener {

	final GMStartMenu menu;

	MainMenuHiddenListener(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void onAnimationEnd(Animation animation) {

		// menuChoice 0 and 2 both switch to the difficulty panel, in a different order. Value 1,
		// set by gallery and help, matches no case.
		switch (GMStartMenu.menuChoice) {

		case 0:
			menu.showDifficultyMenu();
			menu.findViewById(R.id.gmStartMenu_menu).setVisibility(View.GONE);
			menu.findViewById(R.id.gmStartMenu_menu_difficulty)
					.setVisibility(View.VISIBLE);
			break;

		case 2:
			menu.findViewById(R.id.gmStartMenu_menu).setVisibility(View.GONE);
			menu.findViewById(R.id.gmStartMenu_menu_difficulty).setVisibility(View.VISIBLE);
			menu.showDifficultyMenu();
			break;
		}
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {

	}
}
