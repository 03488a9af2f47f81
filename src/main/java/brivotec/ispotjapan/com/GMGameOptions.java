/*
 * Options screen for two on/off preferences and a game-data reset. PreferenceToggler changes the
 * stored "GameMusic" or "SpecialEffects" value and the matching on/off view. Each row's text label
 * and its on/off view get separate listeners that receive this activity. The reset goes through a
 * confirmation dialog built for id 1 in onCreateDialog, and onStart refreshes both toggle labels
 * each time the screen is shown.
 */
package brivotec.ispotjapan.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class GMGameOptions extends Activity {
	/**
	 * Created in onCreate, which the lifecycle runs before onStart and before any click.
	 */
	private PreferenceToggler preferenceToggler;

	final void toggleGameMusic() {
		// The on/off view is passed whichever view was clicked, so the indicator always gets
		// updated.
		preferenceToggler.togglePreference(this, findViewById(R.id.gmgameoptions_gamemusic_on_off), "GameMusic");
	}
	
	final void toggleSoundEffects() {
		preferenceToggler.togglePreference(this, findViewById(R.id.gmgameoptions_sound_effects_on_off), "SpecialEffects");
	}
	
	@Override
	public void onBackPressed() {
		finish();
		TransitionManager.getInstance().applyTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TransitionManager.getInstance().applyTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
		setContentView(R.layout.gmgameoptions);
		preferenceToggler = new PreferenceToggler();
		// Loads its own copy of the font from assets instead of reading AppState.typeface.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/FONTSHUI.TTF");
		View optionsBackText = findViewById(R.id.gmgameoptions_back);
		((TextView)optionsBackText).setTypeface(typeface);
		optionsBackText.setOnClickListener(new BackButtonListener(this));
		findViewById(R.id.gmgameoptions_gamemusic).setOnClickListener(new MusicLabelClickListener(this));
		findViewById(R.id.gmgameoptions_gamemusic_on_off).setOnClickListener(new MusicOnOffClickListener(this));
		findViewById(R.id.gmgameoptions_sound_effects).setOnClickListener(new EffectsLabelClickListener(this));
		findViewById(R.id.gmgameoptions_sound_effects_on_off).setOnClickListener(new EffectsOnOffClickListener(this));
		findViewById(R.id.gmgameoptions_reset_game_data).setOnClickListener(new ShowDialogClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only id 1 is handled; any other id returns null.
		switch (id) {
		case 1:
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			// Managed dialogs are built once and then cached, so the text set here stays fixed for
			// the activity's lifetime.
			dialogBuilder.setTitle(R.string.reset_game_data_confirmation);
			dialogBuilder.setMessage(R.string.reset_game_data_message);
			dialogBuilder.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this));
			dialogBuilder.setPositiveButton(android.R.string.ok, new ConfirmDialogListener(this));
			dialog = dialogBuilder.create();
			break;
		}
		return dialog;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		AppState.getInstance().hideSystemUi(this);
		// Runs on every start, so the labels follow preference values changed while the screen was
		// hidden.
		preferenceToggler.updateToggleLabels(this, findViewById(R.id.gmgameoptions_gamemusic_on_off), findViewById(R.id.gmgameoptions_sound_effects_on_off));
	}
}
