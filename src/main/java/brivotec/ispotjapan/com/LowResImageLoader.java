package brivotec.ispotjapan.com;

import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

/**
 * Loads a low resolution image in the background.
 *
 */
class LowResImageLoader implements Runnable {

	final GMGallery gallery;
	private int galleryId;
	
	public LowResImageLoader(GMGallery gallery, int galleryId) {
		this.gallery = gallery;
		this.galleryId = galleryId;
	}

	@Override
	public void run() {
		// Stored on the gallery; only element 0 is read here.
		gallery.location = AppState.db.getPinInfo(galleryId);
		// Zero or less means there is no low-res image, and nothing is shown. With element 0 equal
		// to 5 and galleryId 7, the asset is folder 3, file 7.dat.
		if (gallery.location[0] > 0) {
			try {
				InputStream in = gallery.getAssets().open(
								"lowres" + PathUtil.separator + AppState.variant + PathUtil.separator
										+ (gallery.location[0] - 2) + PathUtil.separator + galleryId + ".dat");
				BitmapDrawable bmp = new BitmapDrawable(in);
				in.close();
				// Loading happens off the UI thread; only the view change is posted to it.
				gallery.runOnUiThread(new ImageFadeInRunnable(this, bmp));
			} catch (Exception e) {
				// Failures are only logged, and the preview stays unchanged.
				e.printStackTrace();
			}
		}
	}
}
