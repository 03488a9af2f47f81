package brivotec.ispotjapan.com;

class GameTimerRunnable implements Runnable {

	final GMStage stage;

	GameTimerRunnable(GMStage gmstage) {

		stage = gmstage;
	}

	public void run() {

		GMStage.stopRequested = false;
		try {
 			do {

				if (GMStage.stopRequested)
					break;
				// While paused, this blocks on pauseLock until ResumeClickListener notifies it. paused
				// is read under the lock, so that notify cannot come between the check and the wait.
				synchronized (GMStage.pauseLock) {

					if (GMStage.paused)
						GMStage.pauseLock.wait();
				}
				// Each tick takes 100 from timeLimit and adds 1 to playTime. Message 1 fires on
				// multiples of 300, for example 900 and 600.
				if (GMStage.timerIndex < 21) {

					GMStage.timeLimit = GMStage.timeLimit - 100;
					if (GMStage.timeLimit % 300 == 0)
						stage.handler.sendEmptyMessage(1);
					Thread.sleep(1000L);
					GMStage.playTime = GMStage.playTime + 1;
				} else {

					GMStage.stopRequested = true;
					stage.runOnUiThread(new TimeUpRunnable(stage));
				}
			} while (true);
		} catch (InterruptedException e) {

		}
	}
}
