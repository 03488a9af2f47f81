/*
 * Posted by GameTimerRunnable once timerIndex reaches 21, to call onTimeUp on the UI thread.
 */
package brivotec.ispotjapan.com;

class TimeUpRunnable implements Runnable {

	final GMStage stage;

	TimeUpRunnable(GMStage gmstage) {

		stage = gmstage;
	}

	public void run() {

		stage.onTimeUp();
	}
}
