/*
 * Completes the map panel's upward slide: it fixes the panel in place, gives it the click listener
 * passed to the constructor, shows the map image and pin, and fades the image in.
 */
package brivotec.ispotjapan.com;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

/**
 * ShowPinAnimationListener
 * @description Displays the map pin when the animation ends
 */
class ShowPinAnimationListener implements Animation.AnimationListener {
    final GMGallery gallery;
    private final View.OnClickListener clickListener;

    ShowPinAnimationListener(GMGallery gallery, View.OnClickListener listener) {
        this.gallery = gallery;
        this.clickListener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams)
                gallery.mapView.getLayoutParams();
        // A TranslateAnimation moves only the drawing, so the top margin set to slideOffset is
        // what keeps the panel at its new place once the animation ends.
        rp.setMargins(0,gallery.slideOffset, 0, 0);
        gallery.mapView.setLayoutParams(rp);
        gallery.mapView.setOnClickListener(this.clickListener);
        gallery.mapImageView.setVisibility(View.VISIBLE);
        gallery.pinMapView.setVisibility(View.VISIBLE);
        final Animation fadeAnimation =
        AnimationUtils.loadAnimation(gallery.getApplicationContext(),
                android.R.anim.fade_in);
        // The fade waits 50 ms and then runs for 50 ms.
        fadeAnimation.setStartOffset(50);
        fadeAnimation.setDuration(50);
        gallery.mapImageView.startAnimation(fadeAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }

    @Override
    public void onAnimationStart(Animation animation) { }
}
