package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Shows the third Japanese number glyph of the stage intro on the UI thread.
 */
class ThirdJapaneseShowRunnable implements Runnable {

	final StageIntroRunnable intro;

	ThirdJapaneseShowRunnable(StageIntroRunnable stageintrorunnable) {

		intro = stageintrorunnable;
	}

	public void run() {

		intro.stage.thirdJapaneseView.setVisibility(View.VISIBLE);
	}
}
