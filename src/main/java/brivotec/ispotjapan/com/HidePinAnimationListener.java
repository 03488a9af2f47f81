/*
 * When the description fade-out started by MapPinClickListener ends, sets the description scroll
 * to INVISIBLE, so it keeps its place in the layout rather than going GONE; the other animation
 * events do nothing.
 */
package brivotec.ispotjapan.com;

import android.view.View;
import android.view.animation.Animation;

/**
 * HidePinAnimationListener
 * @description Hides the detail layout when the fade-out animation ends
 */
class HidePinAnimationListener implements Animation.AnimationListener {
    final MapPinClickListener owner;

    HidePinAnimationListener(MapPinClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.gallery.descriptionScroll.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
