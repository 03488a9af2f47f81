package brivotec.ispotjapan.com;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Handles the end of the video: opens the menu or fades in the loading text.
 *
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final ActivityVideo video;

	VideoCompletionListener(ActivityVideo activityVideo) {
		this.video = activityVideo;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		video.blankView.setVisibility(View.VISIBLE);
		// The 1 ms delay runs the stop after this callback returns, once the blank view is shown.
		video.blankView.postDelayed(new VideoStopRunnable(this), 1);
		Animation fadeAnimation;

		// If a finish is already pending, go straight to the menu. Otherwise fade in the loading
		// text and set videoFinished.
		if (video.finishPending) {
			video.openMenuAndFinish();
		} else {
			// Fade in the loading text
			video.loadingText.setVisibility(View.VISIBLE);
			fadeAnimation = AnimationUtils
					.loadAnimation(video, android.R.anim.fade_in);
			// A two-second fade-in.
			fadeAnimation.setDuration(2000);
			video.loadingText.startAnimation(fadeAnimation);
			video.videoFinished = true;
		}

	}

}
