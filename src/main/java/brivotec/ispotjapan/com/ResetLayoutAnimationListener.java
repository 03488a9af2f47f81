/*
 * After an animation ends, returns selectLocationView and mapView to zero margins and removes the
 * tap handler from selectLocationView, which undoes the offsets the other listeners set.
 */
package brivotec.ispotjapan.com;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class ResetLayoutAnimationListener implements Animation.AnimationListener {
	
	ResetLayoutAnimationListener(final GMGallery gallery) {
		this.parent = gallery;
	}

	public void onAnimationEnd(Animation animation) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.selectLocationView.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		parent.selectLocationView.setLayoutParams(params);
		// Cleared so that a tap on the restored view no longer runs closeDetailListener.
		parent.selectLocationView.setOnClickListener(null);
		
		params = (RelativeLayout.LayoutParams) parent.mapView.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		parent.mapView.setLayoutParams(params);
	}
	public void onAnimationStart(Animation animation) { }
	public void onAnimationRepeat(Animation animation) { }
	
	private final GMGallery parent;
}
