package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Shows the ban view as the last hint, on the UI thread.
 */
class HintFourShowRunnable implements Runnable {

	final StageIntroRunnable intro;

	HintFourShowRunnable(StageIntroRunnable stageintrorunnable) {

		intro = stageintrorunnable;
	}

	public void run() {

		intro.stage.banView.setVisibility(View.VISIBLE);
	}
}
