package brivotec.ispotjapan.com;

import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;

/**
 * Handles changing the views at the end of an image fade in animation.
 *
 */
class ImageFadeInListener implements Animation.AnimationListener {

	final ImageFadeInRunnable shower;

	private final BitmapDrawable drawable;

	ImageFadeInListener(ImageFadeInRunnable shower, BitmapDrawable bmp) {
		this.shower = shower;
		this.drawable = bmp;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The preview gets the image only once the fade ends, not when it starts.
		shower.loader.gallery.backgroundView.setImageDrawable(drawable);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// Do nothing
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Do nothing
	}
}
