package brivotec.ispotjapan.com;

/**
 * Clears the stage once a tap has found its last spot, as revealNextSpot does when a hint finds it.
 */
class StageClearedRunnable implements Runnable {

	final GMStage stage;

	StageClearedRunnable(GMStage gmstage) {
		stage = gmstage;
	}

	public void run() {
		stage.advanceStage();
	}
}
