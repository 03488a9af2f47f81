package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Shows the first Japanese number glyph of the stage intro on the UI thread.
 */
class FirstJapaneseShowRunnable implements Runnable {

	final StageIntroRunnable intro;

	FirstJapaneseShowRunnable(StageIntroRunnable stageintrorunnable) {

		intro = stageintrorunnable;
	}

	public void run() {

		intro.stage.firstJapaneseView.setVisibility(View.VISIBLE);
	}
}
