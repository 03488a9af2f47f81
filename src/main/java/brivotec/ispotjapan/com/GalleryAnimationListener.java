package brivotec.ispotjapan.com;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * GalleryAnimationListener
 * Receives notification of animation events and is changed depending on the animation
 */
class GalleryAnimationListener implements Animation.AnimationListener {
    final GMGallery gallery;

    GalleryAnimationListener(GMGallery gallery) {
        this.gallery = gallery;
    }

    /**
     * @description Moves the info panel down to its final position and restores its click listener
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        final RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams)
                gallery.mapView.getLayoutParams();
        rp.setMargins(0,gallery.screenHeight - gallery.slideOffset * 2, 0, 0);
        gallery.mapView.setLayoutParams(rp);
        gallery.mapView.setOnClickListener(gallery.mapPinClickListener);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
