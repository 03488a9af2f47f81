/*
 * Plays the two opening menu sounds 300 ms apart, blocking the calling thread. Any exception,
 * including an interrupt, skips the rest.
 */
package brivotec.ispotjapan.com;

class MenuSoundRunnable implements Runnable {

	final GMStartMenu menu;

	MenuSoundRunnable(GMStartMenu gmstartmenu) {

		menu = gmstartmenu;
	}

	public void run() {

		try {

            SoundManager.playSound(R.raw.presentation_edit);
			Thread.sleep(300L);
            SoundManager.playSound(R.raw.yokoso);
		} catch (Exception exception) {

		}
	}
}
