package brivotec.ispotjapan.com;

/**
 * Calls onTimeUp on the UI thread after the game timer stops.
 */
class StageCompleteRunnable implements Runnable {

	final GMStage stage;

	StageCompleteRunnable(GMStage gmstage) {

		stage = gmstage;
	}

	public void run() {

		stage.onTimeUp();
	}
}
