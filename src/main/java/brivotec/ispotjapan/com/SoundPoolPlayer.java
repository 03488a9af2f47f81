/*
 * Plays short effects through a SoundPool on the music stream, keyed by an index the caller
 * chooses. init must run before loadSound or playSound, because it creates the pool, the index map
 * and the AudioManager. loadSound maps an index to the pool's sound id, and playSound scales the
 * volume to the stream's current level.
 */
package brivotec.ispotjapan.com;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundPoolPlayer {

	public static boolean effectsEnabled = true;
	private SoundPool soundPool;
	private SparseIntArray soundIds;
	private AudioManager audioManager;
	private Context context;

	public void playSound(int index) {

		if (effectsEnabled) {

			// The volume is the music stream's current level over its max, so 9 of 15
			// gives 0.6.
			float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
					/ (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Priority 1, no loop and normal playback rate.
			soundPool.play(soundIds.get(index), volume, volume, 1, 0, 1.0F);
		}
	}

	public void loadSound(int index, int resId) {

		soundIds.put(index, soundPool.load(context, resId, 1));
	}

	public void init(Context context, int nStreams) {

		this.context = context;
		soundPool = new SoundPool(nStreams, AudioManager.STREAM_MUSIC, 0);
		soundIds = new SparseIntArray();
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

}
