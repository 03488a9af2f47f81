/*
 * Static audio hub built on MediaPlayer. It holds one looping music track, one game-over track,
 * four indexed clip slots and a cache of sound players keyed by resource id. init must run first:
 * it stores the context every create call uses and allocates the cache that playSound and
 * releaseAll read. musicEnabled gates music and game-over playback, and soundEnabled gates sounds
 * and clips. releaseAll frees and nulls the players, so startMusic, prepareGameOver and loadClip
 * must run again before those players are used.
 */
package brivotec.ispotjapan.com;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.SparseArray;

public class SoundManager {

	public static boolean musicEnabled = true;
	public static boolean soundEnabled = true;
	private static Context context;
	private static MediaPlayer musicPlayer;
	private static MediaPlayer gameOverPlayer;
	private static SparseArray<MediaPlayer> soundPlayers;
	/**
	 * Four slots, so clip indexes run from 0 to 3, and any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static MediaPlayer clipPlayers[] = new MediaPlayer[4];

	/**
	 * Creates the looping track once but never starts it; resumeMusic does that.
	 */
	public static void startMusic() {

		if (musicPlayer == null) {

			musicPlayer = MediaPlayer.create(context, R.raw.ispot2);
			musicPlayer.setLooping(true);
		}
	}
	
	/**
	 * Precondition: startMusic has run since the last releaseAll.
	 */
	public static void setMusicVolume(float volume) {
	    musicPlayer.setVolume(volume, volume);
	}

	/**
	 * Reuses the cached player for resId, and the first call for an id creates one. Starting a
	 * completed player replays it from the beginning.
	 */
	public static void playSound(int resId) {

		if (soundEnabled) {

			MediaPlayer mediaplayer = soundPlayers.get(resId);
			if (mediaplayer != null) {

				try {

					mediaplayer.start();
				} catch (IllegalStateException e) {

					// A player in an illegal state is released and replaced by a new one, which
					// loadAndPlay stores under the same id.
					mediaplayer.release();
					loadAndPlay(context, resId);
				}
			} else {

				loadAndPlay(context, resId);
			}
		}
	}

	public static void loadClip(int index, int resId) {

		clipPlayers[index] = MediaPlayer.create(context, resId);
	}

	public static void init(Context c) {

		context = c;
		soundPlayers = new SparseArray<MediaPlayer>();
	}

	private static void loadAndPlay(Context context, int resId) {

		MediaPlayer mediaplayer = MediaPlayer.create(context, resId);
		// Cached before it starts, so later calls for this id reuse the same player.
		soundPlayers.put(resId, mediaplayer);
		mediaplayer.start();
	}

	public static void resumeMusic() {

		// Checked before locking, because synchronizing on a null player would throw
		// NullPointerException.
		if (musicPlayer == null)
			return;
		synchronized (musicPlayer) {

			if (musicPlayer != null) {

				if (!musicPlayer.isPlaying() && musicEnabled)
					musicPlayer.start();
			}
		}
	}

	public static void playClip(int index) {

		if (soundEnabled && clipPlayers[index] != null)
			clipPlayers[index].start();
	}

	public static void prepareGameOver() {

		if (gameOverPlayer == null) {

			gameOverPlayer = MediaPlayer.create(context, R.raw.gameover);
			gameOverPlayer.setLooping(false);
		}
	}

	/**
	 * Requires prepareGameOver first. Each play rewinds to the start.
	 */
	public static void playGameOver() {

		if (!gameOverPlayer.isPlaying() && musicEnabled) {

			gameOverPlayer.seekTo(0);
			gameOverPlayer.start();
		}
	}

	public static void pauseGameOver() {

		if (gameOverPlayer != null) {

			if (gameOverPlayer.isPlaying() && musicEnabled)
				gameOverPlayer.pause();
		}
	}

	public static void pauseMusic() {

		if (musicPlayer == null)
			return;
		synchronized (musicPlayer) {

			if (musicPlayer != null) {

				if (musicPlayer.isPlaying())
					musicPlayer.pause();
			}
		}
	}
	
	/**
	 * Same precondition as setMusicVolume. Sets both channels back to full volume.
	 */
	public static void restoreMusicVolume() {
	    musicPlayer.setVolume(1.0f, 1.0f);
	}

	public static void releaseAll() {

		if (musicPlayer != null) {

			musicPlayer.release();
			musicPlayer = null;
		}
		if (gameOverPlayer != null) {

			gameOverPlayer.release();
			gameOverPlayer = null;
		}
		for (int i = 0; i < 4; i++) {

			if (clipPlayers[i] != null) {

				clipPlayers[i].release();
				clipPlayers[i] = null;
			}
		}
		MediaPlayer mediaplayer = null;
		// the sound players are keyed by resource id, so walk them by position
		for (int j = 0, k = soundPlayers.size(); j < k; j++) {
			mediaplayer = soundPlayers.valueAt(j);
			if (mediaplayer != null)
				mediaplayer.release();
		}

		// Clearing drops the released players, so playSound creates fresh ones for each id.
		soundPlayers.clear();
	}
}
