package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Click listener that opens the sound options
 */
class PauseStageClickListener implements View.OnClickListener {

	final GMStage stage;

	PauseStageClickListener(GMStage gmStage) {
		this.stage = gmStage;
	}

	@Override
	public void onClick(View v) {
		// Pause game
		GMStage.paused = true;
		// Labels and flags are refreshed from the preferences before the panel shows. Music is
		// lowered to 40 percent, not stopped.
		stage.optionsHelper.updateToggleLabels(stage, stage.musicToggle, stage.effectsToggle);
        // Show options panel
        stage.optionsPanel.setVisibility(View.VISIBLE);
        SoundManager.setMusicVolume(0.4f);
	}
	
}
