package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Shows the third Japanese hint view on the UI thread.
 */
class HintThreeShowRunnable implements Runnable {

	final StageIntroRunnable intro;

	HintThreeShowRunnable(StageIntroRunnable stageintrorunnable) {

		intro = stageintrorunnable;
	}

	public void run() {

		intro.stage.thirdJapaneseView.setVisibility(View.VISIBLE);
	}
}
