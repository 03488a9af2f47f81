/*
 * Closes the stage detail view: the selection header, map panel and description slide up with
 * gallery.resetLayoutListener told at the end, the map and pin hide at once, and the panel and
 * description fade out. HideDetailAnimationListener then removes the description from layout.
 */
package brivotec.ispotjapan.com;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

/**
 * CloseDetailClickListener
 * @description Receives notification when the user closes the detailed view of a particular puzzle/stage
 */
class CloseDetailClickListener implements View.OnClickListener {
    final GMGallery gallery;

    CloseDetailClickListener(GMGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // Moves the views up by screenHeight minus slideOffset; with 1280 and 100 that is -1180
        // px.
        final TranslateAnimation edge = new TranslateAnimation(0, 0, 0,
                -gallery.screenHeight + gallery.slideOffset);
        edge.setDuration(gallery.animationDuration);
        edge.setAnimationListener(gallery.resetLayoutListener);
        gallery.selectLocationView.startAnimation(edge);
        gallery.mapView.startAnimation(edge);
        gallery.descriptionView.startAnimation(edge);
        gallery.mapView.setVisibility(View.GONE);
        gallery.mapImageView.setVisibility(View.INVISIBLE);
        gallery.pinMapView.setVisibility(View.INVISIBLE);
        /* Fade out the info panel and the detail header */
        final Animation fadeAnimation =
        AnimationUtils.loadAnimation(gallery.getApplicationContext(),
        android.R.anim.fade_out);
        // The fade's end, not the slide's, is what sets descriptionView to GONE.
        fadeAnimation.setAnimationListener(new HideDetailAnimationListener(this));
        gallery.mapView.setAnimation(fadeAnimation);
        gallery.descriptionView.setAnimation(fadeAnimation);
    }
}
