package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Shows the ban glyph after the stage number, on the UI thread.
 */
class BanShowRunnable implements Runnable {

	final StageIntroRunnable intro;

	BanShowRunnable(StageIntroRunnable stageintrorunnable) {

		intro = stageintrorunnable;
	}

	public void run() {

		intro.stage.banView.setVisibility(View.VISIBLE);
	}
}
