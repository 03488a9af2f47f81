package brivotec.ispotjapan.com;

class ProgressTextRunnable implements Runnable {

	final GMStartMenu menu;

	private final int percent;

	ProgressTextRunnable(GMStartMenu gmstartmenu, int i) {

		menu = gmstartmenu;
		percent = i;
	}

	public void run() {

		// 0 is View.VISIBLE, so text only changes while shown. For example, 45 becomes "45%".
		if (menu.loadingText.getVisibility() == 0)
			menu.loadingText.setText((new StringBuilder(String.valueOf(percent)))
					.append("%").toString());
	}
}
