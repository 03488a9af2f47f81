/*
 * When the fade-out started by CloseDetailClickListener ends, reaches the gallery through that
 * owning listener and sets its description view to GONE, so it no longer takes space; repeat and
 * start events are ignored.
 */
package brivotec.ispotjapan.com;

import android.view.View;
import android.view.animation.Animation;

/**
 * HideDetailAnimationListener
 * @description Hides the detailed panel when animation ends
 */
class HideDetailAnimationListener implements Animation.AnimationListener {
    final CloseDetailClickListener owner;

    HideDetailAnimationListener(CloseDetailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.gallery.descriptionView.setVisibility(View.GONE);
    }

    @Override public void onAnimationRepeat(Animation animation) { }

    @Override public void onAnimationStart(Animation animation) { }
}
