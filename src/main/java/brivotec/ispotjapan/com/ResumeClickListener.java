/*
 * Resumes a paused stage. It hides the options panel, restores full music volume, clears paused
 * and wakes the timer thread waiting on pauseLock.
 */
package brivotec.ispotjapan.com;

import android.view.View;

class ResumeClickListener implements View.OnClickListener {

	final GMStage stage;

	ResumeClickListener(GMStage gmstage) {

		stage = gmstage;
	}

	public void onClick(View view) {

		stage.optionsPanel.setVisibility(View.INVISIBLE);
        SoundManager.restoreMusicVolume();
		GMStage.paused = false;
		synchronized (GMStage.pauseLock) {

			GMStage.pauseLock.notify();
		}
	}
}
