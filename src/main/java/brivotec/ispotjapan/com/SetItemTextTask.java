/*
 * On the UI thread, fills the item-count text and the description text with the values
 * LoadItemsTask gathered.
 */
package brivotec.ispotjapan.com;

class SetItemTextTask implements Runnable {
	SetItemTextTask(final LoadItemsTask task, final int num,
			final String desc) {
		this.task = task;
		this.num = num;
		this.desc = desc;
	}
	
	public void run() {
		// Plain text replacement turns %d into num and %e into totalItems. For example, 5 and 20.
		task.parent.numberOfItemsText
				.setText(task.parent
						.getResources()
						.getString(R.string.gmgallery_text_numberofitems)
						.replace("%d", "" + num)
						.replace("%e", "" + task.parent.totalItems));
		task.parent.descriptionScrollText.setText(desc);
	}

	
	private final LoadItemsTask task;
	private final int num;
	private final String desc;
}
