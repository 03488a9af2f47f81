/*
 * After an animation ends, fades in descriptionScroll, whose own listener then makes it visible.
 * It also lifts mapView to two slideOffsets above the screen bottom and gives it
 * mapPinClickListener as its tap handler.
 */
package brivotec.ispotjapan.com;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

class ShowPanelAnimationListener implements Animation.AnimationListener {
	
	ShowPanelAnimationListener(final GMGallery gallery) {
		this.parent = gallery;
	}

	public void onAnimationEnd(Animation animation) {
		// Fade the overlay in and move the second panel two panel heights above the bottom.
		Animation a;
		a = AnimationUtils.loadAnimation(parent.getApplicationContext(), android.R.anim.fade_in);
        a.setAnimationListener(new ShowViewAnimationListener(this));
        parent.descriptionScroll.startAnimation(a);
        
    	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.mapView.getLayoutParams();
		// With screenHeight 800 and slideOffset 100, the top margin is 600, one slideOffset above
		// where OffsetLayoutAnimationListener places selectLocationView.
		params.setMargins(0, parent.screenHeight - parent.slideOffset * 2, 0, 0);
		parent.mapView.setLayoutParams(params);
		parent.mapView.setOnClickListener(parent.mapPinClickListener);
	}
	public void onAnimationStart(Animation animation) { }
	public void onAnimationRepeat(Animation animation) { }
	
	final GMGallery parent;
}
