/*
 * Wraps a loaded cursor in a GalleryCursorAdapter and, when run, installs it as the list adapter
 * of the owning task's parent gallery.
 */
package brivotec.ispotjapan.com;

import android.database.Cursor;

/**
 * Sets the gallery list adapter for the loaded cursor.
 *
 */
class GalleryCursorUpdater implements Runnable {

	final LoadItemsTask owner;

	private final Cursor cursor;

	GalleryCursorUpdater(LoadItemsTask owner, Cursor cursor) {
		this.owner = owner;
		this.cursor = cursor;
	}

	@Override
	public void run() {
		owner.parent.setListAdapter(new GalleryCursorAdapter(owner.parent,
				owner.parent.getApplicationContext(), cursor));

	}

}
