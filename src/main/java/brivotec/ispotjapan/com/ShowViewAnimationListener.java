/*
 * When the fade-in started by ShowPanelAnimationListener ends, sets descriptionScroll to VISIBLE.
 * It reaches the gallery through that listener's parent field.
 */
package brivotec.ispotjapan.com;

import android.view.View;
import android.view.animation.Animation;

class ShowViewAnimationListener implements Animation.AnimationListener {
	
	ShowViewAnimationListener(final ShowPanelAnimationListener panelListener) {
		this.parent = panelListener;
	}

	public void onAnimationEnd(Animation animation) {
		parent.parent.descriptionScroll.setVisibility(View.VISIBLE);
	}
	public void onAnimationStart(Animation animation) { }
	public void onAnimationRepeat(Animation animation) { }
	
	private final ShowPanelAnimationListener parent;
}
