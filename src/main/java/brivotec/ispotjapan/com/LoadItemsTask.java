package brivotec.ispotjapan.com;

import android.database.Cursor;

class LoadItemsTask implements Runnable {
	
	public LoadItemsTask(final GMGallery gallery, int position) {
		this.parent = gallery;
		this.position = position;
	}

	/**
	 * Selects the given position in the item store, shows its item count and
	 * description, and hands the resulting cursor to the gallery.
	 */
	public void run() {
		// getCount and getCursor take no position, so they depend on this select call coming
		// first.
		AppState.db.markUnvisited(position);
		final int num = AppState.db.countUnlocked();
		final String desc = AppState.db.getDescription(position);
		// Views are changed only through runOnUiThread.
		parent.runOnUiThread(new SetItemTextTask(this, num, desc));
		final Cursor c = AppState.db.queryVisitedGallery();
		// The activity manages the cursor before the UI receives it.
		parent.startManagingCursor(c);
		parent.runOnUiThread(new GalleryCursorUpdater(this, c));
	}
	
	final GMGallery parent;
	private int position;
}
