package brivotec.ispotjapan.com;

class CountdownRunnable implements Runnable {

	final GMStage stage;

	CountdownRunnable(GMStage gmstage) {

		stage = gmstage;
	}

	public void run() {

		try {

            Thread.sleep(300L);
			GMStage.threadsStopped = false;
			int i = GMStage.remainingSpots;
			// Each remaining spot plays a sound and calls revealNextSpot, 700 ms apart. At zero it
			// waits 1.5 s, posts endStage(1) and sets threadsStopped to end the loop.
			do {

				if (GMStage.threadsStopped)
					break;
				if (i > 0) {

                    SoundManager.playSound(R.raw.found);
					i--;
					stage.runOnUiThread(new CountdownTickRunnable(this));
					Thread.sleep(700L);
				} else {

					GMStage.threadsStopped = true;
					Thread.sleep(1500L);
					stage.runOnUiThread(new CountdownEndRunnable(this));
				}
			} while (true);
		} catch (InterruptedException e) {

		}
	}
}
