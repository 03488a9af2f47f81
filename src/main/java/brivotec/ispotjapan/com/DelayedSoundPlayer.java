/*
 * Runnable that waits 300 ms and then plays one sound; any exception, including an interruption,
 * is silently dropped.
 */
package brivotec.ispotjapan.com;

/**
 * Delays playing a sound effect.
 *
 */
class DelayedSoundPlayer implements Runnable {
	final GMStage stage;

	DelayedSoundPlayer(GMStage gmStage) {
		this.stage = gmStage;
	}

	@Override
	public void run() {
		try {
	    	Thread.sleep(300);
	    	SoundManager.playSound(R.raw.sokomade);
	    } catch (Exception e) {
	    }
	}
	
}
