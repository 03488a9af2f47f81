package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Shows the first Japanese hint view on the UI thread.
 */
class HintOneShowRunnable implements Runnable {

	final StageIntroRunnable intro;

	HintOneShowRunnable(StageIntroRunnable stageintrorunnable) {

		intro = stageintrorunnable;
	}

	public void run() {

		intro.stage.firstJapaneseView.setVisibility(View.VISIBLE);
	}
}
