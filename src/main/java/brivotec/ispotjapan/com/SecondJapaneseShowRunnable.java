package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Shows the second Japanese number glyph of the stage intro on the UI thread.
 */
class SecondJapaneseShowRunnable implements Runnable {

	final StageIntroRunnable intro;

	SecondJapaneseShowRunnable(StageIntroRunnable stageintrorunnable) {

		intro = stageintrorunnable;
	}

	public void run() {

		intro.stage.secondJapaneseView.setVisibility(View.VISIBLE);
	}
}
