package brivotec.ispotjapan.com;

import android.widget.TextView;

/**
 * Class that holds a gallery row views.
 *
 */
public class GalleryRowHolder {

	/**
	 * Caches the row's text views so getView skips findViewById on recycled rows.
	 */
	final GalleryCursorAdapter adapter;

	public GalleryRowHolder(GalleryCursorAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView visitedView;
	public TextView nameView;
	public TextView idView;
}
