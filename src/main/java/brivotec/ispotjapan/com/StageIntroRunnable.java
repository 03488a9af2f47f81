package brivotec.ispotjapan.com;

import android.widget.ImageView;

/**
 * Sleeps between steps and posts view changes with runOnUiThread, so it must not run on the UI
 * thread.
 */
class StageIntroRunnable implements Runnable {

	final GMStage stage;

	StageIntroRunnable(GMStage gmstage) {

		stage = gmstage;
	}

	public void run() {

		// The head entry is read as {String label, Integer code}.
		Object aobj[] = (Object[]) GMStage.stageQueue.get(0);
		stage.stageCode = String.valueOf(((Integer) aobj[1]).intValue());
		GMStage.stageLabel = (String) aobj[0];
		stage.spotImages = new ImageView[5];
		stage.spotImages[0] = (ImageView) stage.findViewById(R.id.differences1);
		stage.spotImages[1] = (ImageView) stage.findViewById(R.id.differences2);
		stage.spotImages[2] = (ImageView) stage.findViewById(R.id.differences3);
		stage.spotImages[3] = (ImageView) stage.findViewById(R.id.differences4);
		stage.spotImages[4] = (ImageView) stage.findViewById(R.id.differences5);
		stage.loadStageAssets();
        stage.hintManager.loadSound(1, R.raw.found);
        stage.hintManager.loadSound(2, R.raw.miss_edit);
        // The intro sound and the hint clips play only on a first start that is not paused.
        if (!GMStage.hasStarted && !GMStage.paused) {
            SoundManager.playSound(R.raw.presentation_edit);
        }
		stage.handler.sendEmptyMessage(0);
		int i;
		// Each sleep swallows its interrupt, so an interrupt only shortens that wait and the intro
		// carries on.
		try {

			Thread.sleep(500L);
		} catch (InterruptedException interruptedexception) {

			interruptedexception.printStackTrace();
		}
		stage.runOnUiThread(new HintOneShowRunnable(this));
        if (!GMStage.hasStarted && !GMStage.paused) {
            SoundManager.playClip(0);
        }
		i = 1;
		try {

			Thread.sleep(700L);
		} catch (InterruptedException interruptedexception1) {

			interruptedexception1.printStackTrace();
		}
		// layoutRows picks the hints shown: 1 gives clips 0 and 1, 2 gives 0 to 2, and 3 or more
		// gives 0 to 3.
		if (GMStage.layoutRows > 1) {

			stage.runOnUiThread(new HintTwoShowRunnable(this));
            if (!GMStage.hasStarted && !GMStage.paused) {
                SoundManager.playClip(1);
            }
			i = 2;
			try {
				Thread.sleep(700L);
			} catch (InterruptedException interruptedexception2) {
				interruptedexception2.printStackTrace();
			}
			if (GMStage.layoutRows > 2) {

				stage.runOnUiThread(new HintThreeShowRunnable(this));
                if (!GMStage.hasStarted && !GMStage.paused) {
                    SoundManager.playClip(2);
                }
				i = 3;
				try {
					Thread.sleep(700L);
				} catch (InterruptedException interruptedexception3) {
					interruptedexception3.printStackTrace();
				}
			}
		}
		// Here i is 1, 2 or 3, so the last clip index stays within the four clip slots.
		stage.runOnUiThread(new HintFourShowRunnable(this));
        if (!GMStage.hasStarted && !GMStage.paused) {
            SoundManager.playClip(i);
        }
		i++;
		try {
			Thread.sleep(700L);
		} catch (InterruptedException interruptedexception4) {
			interruptedexception4.printStackTrace();
		}
		stage.handler.sendEmptyMessage(11);
		// The previous timer thread, if any, is interrupted before a new GameTimerRunnable starts.
		if (GMStage.stageThread != null)
			GMStage.stageThread.interrupt();
		GMStage.stageThread = new Thread(new GameTimerRunnable(stage));
		GMStage.stageThread.start();
	}
}
