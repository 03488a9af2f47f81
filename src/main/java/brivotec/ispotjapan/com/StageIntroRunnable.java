/*
 * Plays the stage intro, then starts the timer thread. It reads the label and code from the first
 * queue entry, binds five spot views, and loads the stage assets and two effect sounds. It then
 * shows the number glyphs and a ban glyph one at a time, each with a clip and a sleep. It blocks
 * whatever thread runs it; glyph views change only through runOnUiThread, while sounds play
 * directly. Finally it sends handler message 11 and replaces any stageThread with a new
 * GameTimerRunnable.
 */
package brivotec.ispotjapan.com;

import android.widget.ImageView;

class StageIntroRunnable implements Runnable {

	final GMStage stage;

	StageIntroRunnable(GMStage gmstage) {

		stage = gmstage;
	}

	public void run() {

		// An entry holds the label at 0 and an Integer code at 1. It is read, not removed, and an
		// empty queue makes get(0) throw.
		Object entry[] = (Object[]) GMStage.stageQueue.get(0);
		stage.stageCode = String.valueOf(((Integer) entry[1]).intValue());
		GMStage.stageLabel = (String) entry[0];
		stage.spotImages = new ImageView[5];
		stage.spotImages[0] = (ImageView) stage.findViewById(R.id.differences1);
		stage.spotImages[1] = (ImageView) stage.findViewById(R.id.differences2);
		stage.spotImages[2] = (ImageView) stage.findViewById(R.id.differences3);
		stage.spotImages[3] = (ImageView) stage.findViewById(R.id.differences4);
		stage.spotImages[4] = (ImageView) stage.findViewById(R.id.differences5);
		stage.loadStageAssets();
        // In SoundPoolPlayer's index space, effect 1 is the found sound and effect 2 is the miss
        // sound.
        stage.effectsPlayer.loadSound(1, R.raw.found);
        stage.effectsPlayer.loadSound(2, R.raw.miss_edit);
        // The intro sound and the number clips play only while no exit is confirmed and the stage
        // is not paused.
        if (!GMStage.exitConfirmed && !GMStage.paused) {
            SoundManager.playSound(R.raw.presentation_edit);
        }
		stage.handler.sendEmptyMessage(0);
		// Index of the clip played with the ban glyph, one past the last number clip.
		int banClip;
		try {

			Thread.sleep(500L);
		} catch (InterruptedException e) {

			// An interrupt only prints the trace, and the intro goes on to its next step.
			e.printStackTrace();
		}
		stage.runOnUiThread(new FirstJapaneseShowRunnable(this));
        if (!GMStage.exitConfirmed && !GMStage.paused) {
            SoundManager.playClip(0);
        }
		banClip = 1;
		try {

			Thread.sleep(700L);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		// glyphCount picks the glyphs shown: 1 gives clips 0 and 1, 2 gives 0 to 2, and 3 or more
		// gives 0 to 3.
		if (GMStage.glyphCount > 1) {

			stage.runOnUiThread(new SecondJapaneseShowRunnable(this));
            if (!GMStage.exitConfirmed && !GMStage.paused) {
                SoundManager.playClip(1);
            }
			banClip = 2;
			try {
				Thread.sleep(700L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (GMStage.glyphCount > 2) {

				stage.runOnUiThread(new ThirdJapaneseShowRunnable(this));
                if (!GMStage.exitConfirmed && !GMStage.paused) {
                    SoundManager.playClip(2);
                }
				banClip = 3;
				try {
					Thread.sleep(700L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Here banClip is 1, 2 or 3, so the last clip index stays within the four clip slots.
		stage.runOnUiThread(new BanShowRunnable(this));
        if (!GMStage.exitConfirmed && !GMStage.paused) {
            SoundManager.playClip(banClip);
        }
		try {
			Thread.sleep(700L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		stage.handler.sendEmptyMessage(11);
		// Interrupting the old timer while it sleeps or waits on pauseLock makes it leave its
		// loop. Then only one thread lowers timeLimit.
		if (GMStage.stageThread != null)
			GMStage.stageThread.interrupt();
		GMStage.stageThread = new Thread(new GameTimerRunnable(stage));
		GMStage.stageThread.start();
	}
}
