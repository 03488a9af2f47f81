/*
 * Removes the video view's completion listener, then stops playback, so no completion callback is
 * left attached after the stop.
 */
package brivotec.ispotjapan.com;

class VideoStopRunnable implements Runnable {

	final VideoCompletionListener completionListener;

	VideoStopRunnable(VideoCompletionListener videocompletionlistener) {

		completionListener = videocompletionlistener;
	}

	public void run() {

		completionListener.video.videoView.setOnCompletionListener(null);
		completionListener.video.videoView.stopPlayback();
	}
}
