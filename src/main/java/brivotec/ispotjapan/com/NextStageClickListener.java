package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Starts the next queued stage, or finishes the run once the stage queue is empty.
 */
class NextStageClickListener implements View.OnClickListener {

	final GMStage stage;

	NextStageClickListener(GMStage gmstage) {

		stage = gmstage;
	}

	public void onClick(View view) {

		if (GMStage.stageQueue.size() != 0) {

			GMStage.stageOver = false;
			GMStage.stageNumber++;
			stage.stopThreads();
			stage.onResume();
			stage.endStandardPanel.setVisibility(View.INVISIBLE);
			// Shows timer slots 1 through 20 by pointing timerIndex at each in turn, then resets
			// it to 1.
			for (int i = 1; i < 21; i++) {

				GMStage.timerIndex = i;
				stage.setTimerVisibility(View.VISIBLE);
			}

			GMStage.timerIndex = 1;
		} else {

			GMStage.allClear = true;
			stage.finishStage();
		}
	}
}
