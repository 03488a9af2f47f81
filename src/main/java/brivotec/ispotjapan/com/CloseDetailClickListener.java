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
        final TranslateAnimation edge = new TranslateAnimation(0, 0, 0,
                -gallery.screenHeight + gallery.headerHeight);
        edge.setDuration(gallery.animationDuration);
        edge.setAnimationListener(gallery.closeDetailAnimationListener);
        gallery.topBar.startAnimation(edge);
        gallery.infoPanel.startAnimation(edge);
        gallery.detailHeader.startAnimation(edge);
        gallery.infoPanel.setVisibility(View.GONE);
        gallery.pinIcon.setVisibility(View.INVISIBLE);
        gallery.pinPointer.setVisibility(View.INVISIBLE);
        /* Fade out the info panel and the detail header */
        final Animation fadeAnimation =
        AnimationUtils.loadAnimation(gallery.getApplicationContext(),
        android.R.anim.fade_out);
        fadeAnimation.setAnimationListener(new HideDetailAnimationListener(this));
        gallery.infoPanel.setAnimation(fadeAnimation);
        gallery.detailHeader.setAnimation(fadeAnimation);
    }
}
