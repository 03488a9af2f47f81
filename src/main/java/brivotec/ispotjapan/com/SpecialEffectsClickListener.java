package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Listener for clicks on the sound effect toggle.
 *
 */
class SpecialEffectsClickListener implements View.OnClickListener {

	final GMStage stage;

	SpecialEffectsClickListener(GMStage gmStage) {
		this.stage = gmStage;
	}

	@Override
	public void onClick(View v) {
		// Updates the stored effects preference, the stage's label and the sound flags together.
		stage.optionsHelper.togglePreference(stage, stage.effectsToggle, "SpecialEffects");
	}
	
}
