package brivotec.ispotjapan.com;

/**
 * Runs revealNextSpot on the UI thread for one countdown tick.
 */
class CountdownTickRunnable implements Runnable {

	final CountdownRunnable countdown;

	CountdownTickRunnable(CountdownRunnable countdownrunnable) {

		countdown = countdownrunnable;
	}

	public void run() {

		countdown.stage.revealNextSpot();
	}
}
