/*
 * After an animation ends, moves selectLocationView down to sit slideOffset above the screen
 * bottom and lets a tap on it close the detail.
 */
package brivotec.ispotjapan.com;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class OffsetLayoutAnimationListener implements Animation.AnimationListener {
	
	OffsetLayoutAnimationListener(final GMGallery gallery) {
		this.parent = gallery;
	}

	public void onAnimationEnd(Animation animation) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.selectLocationView.getLayoutParams();
		// With screenHeight 800 and slideOffset 100, the top margin becomes 700.
		params.setMargins(0, parent.screenHeight - parent.slideOffset, 0, 0);
		parent.selectLocationView.setLayoutParams(params);
		parent.selectLocationView.setOnClickListener(parent.closeDetailListener);
	}
	public void onAnimationStart(Animation animation) { }
	public void onAnimationRepeat(Animation animation) { }
	
	private final GMGallery parent;
}
