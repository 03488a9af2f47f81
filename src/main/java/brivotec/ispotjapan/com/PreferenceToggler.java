/*
 * Stores the music and effects on/off settings in the "iSpotJapanPreferences" file and mirrors
 * them into AppState flags and on/off toggle labels. updateToggleLabels reads both;
 * togglePreference flips one and pushes the flags on to SoundManager and SoundPoolPlayer.
 */
package brivotec.ispotjapan.com;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

/**
 * Helper class to toggle preferences.
 *
 */
public class PreferenceToggler {

	/**
	 * Fetched on the first call to either method and reused afterwards, even when a different
	 * activity is passed.
	 */
	private SharedPreferences preferences = null;

	public void updateToggleLabels(Activity activity, View musicToggle, View effectsToggle) {
		if (preferences == null) {
			preferences = activity.getSharedPreferences("iSpotJapanPreferences", Context.MODE_PRIVATE);
		}
		// A missing key reads as true, so both options start on. musicOn mirrors GameMusic and
		// effectsOn mirrors SpecialEffects.
		if (preferences.getBoolean("GameMusic", true)) {
			((TextView) musicToggle).setText(R.string.on);
			AppState.musicOn = true;
		} else {
			((TextView) musicToggle).setText(R.string.off);
			AppState.musicOn = false;
		}
		if (preferences.getBoolean("SpecialEffects", true)) {
			((TextView) effectsToggle).setText(R.string.on);
			AppState.effectsOn = true;
		} else {
			((TextView) effectsToggle).setText(R.string.off);
			AppState.effectsOn = false;
		}

	}

	public boolean togglePreference(Activity activity, View toggleView, String toggleName) {
		if (preferences == null) {
			preferences = activity.getSharedPreferences("iSpotJapanPreferences", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = preferences.edit();
		// The default true matches updateToggleLabels, so the first toggle of an unset key writes
		// false.
		boolean enabling = !preferences.getBoolean(toggleName, true);
		editor.putBoolean(toggleName, enabling);
		// commit saves before returning, so a following read sees the new value.
		editor.commit();
		if (toggleName.contentEquals("GameMusic")) {
			AppState.musicOn = enabling;
		} else if (toggleName.contentEquals("SpecialEffects")) {
			AppState.effectsOn = enabling;
		}
		// All three sound flags are copied from AppState on every toggle, so an unknown toggleName
		// still resyncs them without changing either setting.
		SoundManager.musicEnabled = AppState.musicOn;
		SoundManager.soundEnabled = AppState.effectsOn;
		SoundPoolPlayer.effectsEnabled = AppState.effectsOn;
		if (enabling) {
			((TextView) toggleView).setText(R.string.on);
		} else {
			((TextView) toggleView).setText(R.string.off);
		}
		return enabling;
	}
}
