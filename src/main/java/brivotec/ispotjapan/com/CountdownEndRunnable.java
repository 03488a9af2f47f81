/*
 * Posted by CountdownRunnable once every spot is revealed, to call endStage(1) on the UI thread.
 */
package brivotec.ispotjapan.com;

class CountdownEndRunnable implements Runnable {

	final CountdownRunnable countdown;

	CountdownEndRunnable(CountdownRunnable countdownrunnable) {

		countdown = countdownrunnable;
	}

	public void run() {

		countdown.stage.endStage(1);
	}
}
