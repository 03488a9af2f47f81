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

	public void playSound(int i) {

		if (effectsEnabled) {

			// Stream 3 is STREAM_MUSIC. The volume is its current level over its max, so 9 of 15
			// gives 0.6.
			float f = (float) audioManager.getStreamVolume(3)
					/ (float) audioManager.getStreamMaxVolume(3);
			// An index that was never loaded reads as sound id 0.
			soundPool.play(soundIds.get(i), f, f, 1, 0, 1.0F);
		}
	}

	public void loadSound(int index, int resId) {

		// SoundPool loads asynchronously, so a play straight after loading may find the sound not
		// ready.
		soundIds.put(index, soundPool.load(context, resId, 1));
	}

	public void init(Context context1, int nStreams) {

		context = context1;
		soundPool = new SoundPool(nStreams, 3, 0);
		soundIds = new SparseIntArray();
		audioManager = (AudioManager) context.getSystemService("audio");
	}

}
