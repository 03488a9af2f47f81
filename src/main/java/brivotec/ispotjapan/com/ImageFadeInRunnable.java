/*
 * Puts a loaded image on the gallery's foreground view and fades it in over 500 ms. When the fade
 * ends, ImageFadeInListener copies the same drawable onto the background view.
 */
package brivotec.ispotjapan.com;

import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AlphaAnimation;

/**
 * Runs in the UI thread and shows the image with a fade in animation.
 *
 */
class ImageFadeInRunnable implements Runnable {

	final LowResImageLoader loader;

	private final BitmapDrawable drawable;

	ImageFadeInRunnable(LowResImageLoader loader, BitmapDrawable bmp) {
		this.loader = loader;
		this.drawable = bmp;
	}

	@Override
	public void run() {

		AlphaAnimation fadeAnimation = new AlphaAnimation(0, 1);
		fadeAnimation.setDuration(500);
		fadeAnimation.setFillBefore(false);
		fadeAnimation.setAnimationListener(new ImageFadeInListener(this, drawable));

		loader.gallery.foregroundView.setImageDrawable(drawable);
		// setAnimation only attaches the fade, and it runs from the view's next draw.
		loader.gallery.foregroundView.setAnimation(fadeAnimation);
	}
}
