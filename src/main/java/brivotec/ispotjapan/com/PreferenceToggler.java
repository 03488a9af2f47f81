package brivotec.ispotjapan.com;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

/**
 * Helper class to toggle preferences.
 *
 */
public class PreferenceToggler {

	/**
	 * Loaded on the first call from whichever activity makes it, then reused.
	 */
	private SharedPreferences preferences = null;

	public void updateToggleLabels(Activity activity, View musicToggle, View effectsToggle) {
		if (preferences == null) {
			preferences = activity.getSharedPreferences("iSpotJapanPreferences", 0);
		}
		// A missing key reads as true, so both options start on. isLoaded mirrors GameMusic and
		// isReady mirrors SpecialEffects.
		if (preferences.getBoolean("GameMusic", true)) {
			((TextView) musicToggle).setText(R.string.on);
			AppState.isLoaded = true;
		} else {
			((TextView) musicToggle).setText(R.string.off);
			AppState.isLoaded = false;
		}
		if (preferences.getBoolean("SpecialEffects", true)) {
			((TextView) effectsToggle).setText(R.string.on);
			AppState.isReady = true;
		} else {
			((TextView) effectsToggle).setText(R.string.off);
			AppState.isReady = false;
		}

	}

	public boolean togglePreference(Activity activity, View toggleView, String toggleName) {
		if (preferences == null) {
			preferences = activity.getSharedPreferences("iSpotJapanPreferences", 0);
		}
		SharedPreferences.Editor editor = preferences.edit();
		// The new value is the inverse of the stored one. With a missing key the first toggle
		// turns the option off.
		boolean enabling = !preferences.getBoolean(toggleName, true);
		editor.putBoolean(toggleName, enabling);
		// commit writes synchronously, before the flags below change.
		editor.commit();
		// Other names are stored but leave the AppState flags unchanged.
		if (toggleName.contentEquals("GameMusic")) {
			AppState.isLoaded = enabling;
		} else if (toggleName.contentEquals("SpecialEffects")) {
			AppState.isReady = enabling;
		}
		// The sound flags are refreshed from both AppState values on every call, not just the
		// toggled one.
		SoundManager.musicEnabled = AppState.isLoaded;
		SoundManager.soundEnabled = AppState.isReady;
		SoundPoolPlayer.effectsEnabled = AppState.isReady;
		if (enabling) {
			((TextView) toggleView).setText(R.string.on);
		} else {
			((TextView) toggleView).setText(R.string.off);
		}
		return enabling;
	}
}
