/*
 * Hides the map detail and brings back the info panel: the map image fades out and the pin hides
 * at once, while the map panel slides down with gallery.showPanelListener told when the slide
 * ends.
 */
package brivotec.ispotjapan.com;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

/**
 * HideInfoClickListener
 * @description Receives notifications when the panel which shows puzzle descriptions is to be hidden.
 */
class HideInfoClickListener implements View.OnClickListener {
    final GMGallery gallery;

    HideInfoClickListener(GMGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // Slides down by screenHeight minus three slideOffsets, e.g. 1280 and 100 give 980 px, the
        // reverse of the upward slide in MapPinClickListener.
        final TranslateAnimation edge = new TranslateAnimation(0, 0, 0,
                gallery.screenHeight - gallery.slideOffset * 3);
        edge.setDuration(gallery.animationDuration);
        edge.setAnimationListener(gallery.showPanelListener);

        gallery.mapImageView.setVisibility(View.INVISIBLE);
        final Animation fadeAnimation =
        AnimationUtils.loadAnimation(gallery.getApplicationContext(),
        android.R.anim.fade_out);
        gallery.mapImageView.setAnimation(fadeAnimation);
        gallery.pinMapView.setVisibility(View.INVISIBLE);
        gallery.mapView.startAnimation(edge);
    }
}
