/*
 * Once the video is prepared, starts playback at once and posts HideOverlayTask on blankView to
 * run 500 ms later.
 */
package brivotec.ispotjapan.com;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final ActivityVideo video;

	VideoPreparedListener(ActivityVideo activity) {
		video = activity;
	}

	public void onPrepared(MediaPlayer mediaplayer) {
		video.blankView.postDelayed(new HideOverlayTask(this), 500L);
		mediaplayer.start();
	}
}
