package brivotec.ispotjapan.com;

import android.media.MediaPlayer;

/**
 * Error listener for video playback that leaves errors unhandled.
 *
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {

	public VideoErrorListener(ActivityVideo activityVideo) {
		this.video = activityVideo;
	}

	final ActivityVideo video;

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false marks the error as unhandled, so MediaPlayer then calls the completion
		// listener.
		return false;
	}

}
