package brivotec.ispotjapan.com;

import android.database.Cursor;

class LoadItemsTask implements Runnable {
	
	public LoadItemsTask(final GMGallery gallery, int galleryId) {
		this.parent = gallery;
		this.galleryId = galleryId;
	}

	/**
	 * Marks the given item visited, shows the unlocked count and its
	 * description, and hands the resulting cursor to the gallery.
	 */
	public void run() {
		// The cursor is queried after the mark, so the item's New! badge is gone from it.
		AppState.db.markVisited(galleryId);
		final int num = AppState.db.countUnlocked();
		final String desc = AppState.db.getDescription(galleryId);
		// Views are changed only through runOnUiThread.
		parent.runOnUiThread(new SetItemTextTask(this, num, desc));
		final Cursor c = AppState.db.queryUnlockedGallery();
		// The activity manages the cursor before the UI receives it.
		parent.startManagingCursor(c);
		parent.runOnUiThread(new GalleryCursorUpdater(this, c));
	}
	
	final GMGallery parent;
	private int galleryId;
}
