package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Shows the second Japanese hint view on the UI thread.
 */
class HintTwoShowRunnable implements Runnable {

	final StageIntroRunnable intro;

	HintTwoShowRunnable(StageIntroRunnable stageintrorunnable) {

		intro = stageintrorunnable;
	}

	public void run() {

		intro.stage.secondJapaneseView.setVisibility(View.VISIBLE);
	}
}
