package brivotec.ispotjapan.com;

import android.view.View;

class MusicToggleClickListener implements View.OnClickListener {

	final GMStage stage;

	MusicToggleClickListener(GMStage gmstage) {

		stage = gmstage;
	}

	public void onClick(View view) {

        stage.optionsHelper.togglePreference(stage, stage.musicToggle, "GameMusic");
        // After the GameMusic option is toggled, AppState.musicOn decides whether music resumes
        // or pauses.
        if (AppState.musicOn) {
            SoundManager.resumeMusic();
        } else {
            SoundManager.pauseMusic();
        }
	}
}
