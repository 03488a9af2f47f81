/*
 * Opens the map for the selected stage: the description fades out, the pin is placed over the map
 * image from the stage's stored x and y, and the map panel slides up by screenHeight minus three
 * slideOffsets, after which gallery.showPinListener shows the map and pin.
 */
package brivotec.ispotjapan.com;

import android.content.res.Configuration;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * MapPinClickListener
 * @description Receives notifications whenever a map pin is clicked (in the gallery screen)
 */
class MapPinClickListener implements View.OnClickListener {
    final GMGallery gallery;

    MapPinClickListener(GMGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        final Animation fadeAnimation = AnimationUtils.loadAnimation(gallery.getApplicationContext(), android.R.anim.fade_out);
        fadeAnimation.setAnimationListener(new HidePinAnimationListener(this));
        gallery.descriptionScroll.setAnimation(fadeAnimation);

        // Converts the dp coordinates in location[1] and location[2] to pixels; adding 0.5 before
        // truncating rounds them.
        final float scale = gallery.getResources().getDisplayMetrics().density;

        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        /* Offset pin to center */
        final boolean isXLargeScreen = ((gallery.getResources().getConfiguration().
        screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
        == Configuration.SCREENLAYOUT_SIZE_XLARGE);

        // Left is half the panel width minus the pin width minus half the map image width plus x;
        // top is slideOffset minus the pin height plus y, and x and y are doubled on xlarge
        // screens. With panel 720, pin 40, image 600, x 100 dp at density 2, left is
        // 360-40-300+200.5 = 220; with slideOffset 100, pin height 50 and y 80 dp, top is
        // 100-50+160.5 = 210.
        if (isXLargeScreen)
           lp.setMargins((int) (gallery.mapView.getWidth() / 2 -
                    gallery.getResources().getDimension(R.dimen.galleryMapPinWidth)
           - gallery.mapImageView.getWidth() / 2 + (gallery.location[1]
           * scale + 0.5f) * 2),
           (int) (gallery.slideOffset -
           gallery.getResources().getDimension(R.dimen.galleryMapPinHeight) +
           (gallery.location[2] * scale + 0.5f) * 2),0,0);
        else lp.setMargins((int) (gallery.mapView.getWidth() / 2 -
        gallery.getResources().getDimension(R.dimen.galleryMapPinWidth)
        - gallery.mapImageView.getWidth() / 2 +
        (gallery.location[1] * scale + 0.5f)),
        (int) (gallery.slideOffset -
        gallery.getResources().getDimension(R.dimen.galleryMapPinHeight) +
        (gallery.location[2] * scale + 0.5f)),0,0);

        gallery.pinMapView.setLayoutParams(lp);
        // Moves up by screenHeight minus three slideOffsets, e.g. 1280 and 100 give -980 px;
        // HideInfoClickListener reverses it.
        final TranslateAnimation edge = new TranslateAnimation(0, 0, 0,
                -gallery.screenHeight + gallery.slideOffset * 3);
        edge.setDuration(gallery.animationDuration);
        edge.setAnimationListener(gallery.showPinListener);
        gallery.mapView.startAnimation(edge);
    }
}
