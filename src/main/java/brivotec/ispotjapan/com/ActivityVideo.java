/*
 * Splash screen that plays an intro video while AppState loads in the background, then opens the
 * start menu. When loading finishes, the menu opens at once if videoFinished is set; otherwise
 * finishPending is set. Progress text is drawn only once videoFinished is true. Both flags are
 * package-visible and reset in onCreate, and the video listeners receive this activity.
 */
package brivotec.ispotjapan.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;

public class ActivityVideo extends Activity implements LoadingListener {
	AppState manager;
	TextView loadingText;
	VideoView videoView;
	View blankView;
	/**
	 * Set when loading ends before the video has finished; this class only resets it in onCreate.
	 */
	boolean finishPending;
	boolean videoFinished;
 
	/**
	 * Sets the listeners for VideoView
	 */
	private void attachPlayerListeners() {
		// Each listener gets this activity, so it can reach its package-visible fields and
		// methods.
		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
	}

    /**
     * Attempts to play a local intro video.
     */
    private void playIntroVideo() {
    	videoView.requestFocus();
	    // Stops any earlier playback before the new URI is set.
	    videoView.stopPlayback();
	    
    	// Addresses the raw video by its numeric resource id inside an android.resource URI.
    	Uri video_to_play = Uri.parse("android.resource://" + this.getPackageName() + File.separator + "2131034120");
    	videoView.setVideoURI(video_to_play);
    }
    
    final void openMenuAndFinish() {
		Intent startMenuIntent = new Intent(this, GMStartMenu.class);
		startActivity(startMenuIntent);
		// Detaches from AppState before finishing, so later loading callbacks do not reach this
		// activity.
		manager.clearListener();
		finish();
	}
    
	@Override
	public void onLoadingStarted() {		
	}

	@Override
	public void onLoadingProgress(int percent) {
		if(videoFinished)
			runOnUiThread(new PercentTextUpdater(this, percent));
	}

	/**
	 * Opens the start menu once the video has finished; otherwise marks it as pending.
	 */
	@Override
	public void onLoadingFinished() {
		if(videoFinished) {
			openMenuAndFinish();
		} else {
			finishPending = true;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_video);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		videoView = (VideoView)findViewById(R.id.video);
		blankView = findViewById(R.id.blankView);
		loadingText = (TextView)findViewById(R.id.loading);
		
		finishPending = false;
		videoFinished = false;
		manager = AppState.getInstance();
		// Stored in a static field of AppState; GMGallery reads the same field for its labels.
		AppState.typeface = Typeface.createFromAsset(getAssets(), "fonts/FONTSHUI.TTF");
		// The listener is registered before startLoading, so callbacks from the start of loading
		// reach this activity.
		manager.setListener(this);
		manager.hideSystemUi(this);
		manager.startLoading(this);
		
		loadingText.setTypeface(AppState.typeface);
		
		attachPlayerListeners();
		
		playIntroVideo();
		
    }
}
