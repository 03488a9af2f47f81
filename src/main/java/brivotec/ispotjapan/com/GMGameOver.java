/*
 * Shows the end-of-game results screen. onCreate sets up the buttons and fonts, then calls
 * showResults. showResults reads the run's statistics from the starting intent, fills the result
 * labels, plays a clear or retry sound, and submits the total score under a mode derived from the
 * difficulty. A second thread, started by showResults, runs run() to delay the game-over music,
 * and onDestroy interrupts it. The statistics are kept in static fields so that onCreateDialog can
 * read the unlocked-stage count when it builds the congratulation dialog.
 */
package brivotec.ispotjapan.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

public class GMGameOver extends Activity implements Runnable {
	
	/**
	 * Set in onCreate before showResults runs, because the license check in showResults needs it.
	 */
	private AppState gameData; 
	/**
	 * Static, so values persist across instances of this screen until the next showResults
	 * overwrites them; onCreateDialog reads this one.
	 */
	private static int stagesUnlocked;
	private static int scoreStage;
	private static int playTime;
	private static int hitOk;
	private static int hitKo;
	private static int hintsUsed;
	private static int scoreTotal;
	private static int difficulty;
	/**
	 * The music thread gets this name, and run() compares against it so that only that thread
	 * waits and plays.
	 */
	private static String threadName = "a";
	private Thread musicThread;

	/**
	 * Falls back to lite when no license is stored, when the array is empty, or when the hash of
	 * its first entry differs from its second entry. It only ever switches to lite; nothing here
	 * sets isLite back to false.
	 */
	private void checkLicense() {
		String[] license = gameData.readLicense(getApplicationContext());

		if ((license == null)
				|| (license.length == 0)
				|| (!gameData.hashKey(license[0]).equals(license[1])))
		{
			AppState.variant = "lite";
			AppState.isLite = true;
		}
	}
	
	final void openLeaderboard(int mode) {
		final Intent intent = new Intent(this, LeaderboardsScreenActivity.class);
		intent.putExtra("mode", mode);
		this.startActivity(intent);
	}
	
	/**
	 * Both branches pass the same score and mode. The second wraps them, with this activity, in a
	 * ScoreReportContinuation instead of handing them over directly.
	 */
	private void submitScore(int mode, int score) {
		if (!com.scoreloop.client.android.ui.p.b().a(null)) {
			com.scoreloop.client.android.ui.p.b().a(Double.valueOf(score), Integer.valueOf(mode));
		} 
		else {
			com.scoreloop.client.android.ui.p.b().a(this, new ScoreReportContinuation(this, score, mode));
		}
	}
	
	private void showResults() {
		
		gameData.hideSystemUi(this);
		
		checkLicense();
		
		// Plays the game-over music after a short delay, see run()
		Thread thread = new Thread(this);
		
		thread.setName(threadName);
		
		thread.start();
		// Kept so that onDestroy can interrupt the pending delay.
		musicThread = thread;

		Intent startingIntent = this.getIntent();
		stagesUnlocked = startingIntent.getIntExtra("m_stages_unlocked", 0);
		scoreStage = startingIntent.getIntExtra("m_score_stage", 0);
		// The displayed count is the extra minus one, and it is put back below when all_clear is
		// set: an extra of 5 shows 4, or 5 on an all-clear run.
		scoreStage--;
		playTime = startingIntent.getIntExtra("m_play_time", 0);		
        hitOk = startingIntent.getIntExtra("m_hit_ok", 0);
        hitKo = startingIntent.getIntExtra("m_hit_ko", 0);
        hintsUsed = startingIntent.getIntExtra("m_hints_used", 0);
        scoreTotal = startingIntent.getIntExtra("m_score_total", 0);
        // A missing difficulty defaults to 1, which maps to mode 0 below.
        difficulty = startingIntent.getIntExtra("m_difficulty", 1);
        boolean clear = startingIntent.getBooleanExtra("all_clear", false);
        
        if(clear) scoreStage++;
        
        // Dialog 0 is shown only when at least one stage was unlocked, and its text is built from
        // stagesUnlocked, so the count must be read before this call.
        if(stagesUnlocked > 0) {
        	showDialog(0);
        }
                
				
		StringBuilder sb;
		// Splits the total seconds into zero-padded fields. For example, 3725 gives 5 s and 62
		// min, then 1 h and 2 min, shown as 01:02:05.
		int seconds = playTime % 60;  
	    int minutes = (playTime / 60);

	    int hours = (minutes / 60) % 60;
	    minutes = minutes % 60;
	    
	    sb = new StringBuilder();
    	if (seconds < 10) {
    		sb.append("0");
    	}
    	sb.append(seconds);
	    String secondsText = sb.toString();
	    sb = new StringBuilder();
    	if (minutes < 10) {
    		sb.append("0");
    	}
    	sb.append(minutes);
	    String minutesText = sb.toString();
	    sb = new StringBuilder();
    	if (hours < 10) {
    		sb.append("0");
    	}
    	sb.append(hours);
	    String hoursText = sb.toString();
	    int hitRate = 0;
	    // Guards against dividing by zero when no hits were recorded, which leaves the rate at 0%.
	    // Integer division truncates, so 2 hits and 1 miss give 66.
	    if ((hitOk + hitKo) > 0)
	    {
	    	hitRate = (100 * hitOk) / (hitOk + hitKo);
	    }
        TextView tvv = (TextView) findViewById(R.id.gmgameover_text_game_over_stages_cleared_number);
        tvv.setText(new StringBuilder().append(scoreStage));
        
        tvv = (TextView) findViewById(R.id.gmgameover_text_hit_ratio_number);
        tvv.setText(new StringBuilder().append(hitRate).append("%"));
        
        tvv = (TextView) findViewById(R.id.gmgameover_text_hints_used_number);
        tvv.setText(new StringBuilder().append(hintsUsed));
        
        tvv = (TextView) findViewById(R.id.gmgameover_text_play_time_number);        
        
        tvv.setText(new StringBuilder().append(hoursText).append(":").append(minutesText).append(":").append(secondsText));
        
        tvv = (TextView) findViewById(R.id.gmgameover_text_game_over_total_score_number);
        tvv.setText(new StringBuilder().append(scoreTotal));
        
        if (clear) {
        	TextView game = (TextView) findViewById(R.id.gmgameover_text_game);
        	TextView over = (TextView) findViewById(R.id.gmgameover_text_over);
        	game.setText(R.string.all);
        	over.setText(R.string.clear);
			SoundManager.playSound(R.raw.omedeto);
        }
        else SoundManager.playSound(R.raw.moikai);
        
        int mode;
        // Difficulty 1, 2 and 3 map to modes 0, 1 and 2, and any other value falls back to 0.
        // onClickSaveScore repeats this mapping, so the two must stay in step.
        switch(difficulty){
			case 1:
				mode = 0;
				break;
			case 2:
				mode = 1;
				break;
			case 3:
				mode = 2;
				break;
			default:
				mode = 0;
				break;
		}
        
        this.submitScore(mode, scoreTotal);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 switch(requestCode) {
		 case 0:
		 	this.setResult(5);
		 	finish();
		 }
	}
	
	@Override
	public void onBackPressed() {
		finish();
		TransitionManager.getInstance().applyTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
	}


	/**
	 * Opens the leaderboard for the mode of the current difficulty. On the other branch it passes
	 * the mode to a ScoreLevelContinuation instead.
	 */
	public void onClickSaveScore(final View source) {
		int mode = 0;
		switch(difficulty){
			case 1:
				mode = 0;
				break;
			case 2:
				mode = 1;
				break;
			case 3:
				mode = 2;
				break;
			default:
				mode = 0;
				break;
		}
        if (!com.scoreloop.client.android.ui.p.b().a(null)) {
            this.openLeaderboard(mode);
        } 
        else {
            com.scoreloop.client.android.ui.p.b().a(this, new ScoreLevelContinuation(this, mode));
        }		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gmgameover);
        
        TransitionManager.getInstance().applyTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
        
        SoundManager.prepareGameOver();
        
        gameData = AppState.getInstance();
        
        Button button = (Button) findViewById(R.id.gmgameover_score_details_button_retry);
        button.setOnClickListener(new ExitWithCode4Listener(this));
        
        button = (Button) findViewById(R.id.gmgameover_score_details_button_exit);
        button.setOnClickListener(new ExitWithCode5Listener(this));
        
        TextView tv = (TextView) findViewById(R.id.gmgameover_text_game);
		tv.setTypeface(AppState.typeface);
	    tv = (TextView) findViewById(R.id.gmgameover_text_over);
		tv.setTypeface(AppState.typeface);
		
		button = (Button) findViewById(R.id.gmgameover_score_details_button_save_score);
		button.setTypeface(AppState.typeface);
		
		button = (Button) findViewById(R.id.gmgameover_score_details_button_retry);
		button.setTypeface(AppState.typeface);
		
		button = (Button) findViewById(R.id.gmgameover_score_details_button_exit);
		button.setTypeface(AppState.typeface);
					
		// Called last because it uses gameData and the views set up above.
		showResults();	
    }
	
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		AlertDialog.Builder builder;
        switch(id) {

        case 0:
        	builder = new AlertDialog.Builder(this);
        	String text = getResources().getString(R.string.you_unlocked_new_locations);
        	// Replaces the "%d" placeholder literally rather than through String.format, so with 3
        	// unlocked stages every "%d" becomes "3".
        	text = text.replace("%d", String.valueOf(stagesUnlocked));
        	builder.setTitle(R.string.congratulations);
        	builder.setMessage(text);
        	builder.setPositiveButton(android.R.string.ok, null);
        	dialog = builder.create();
        break;
        default:
            dialog = null;
        }
        return dialog;
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen left within the delay starts no music.
		musicThread.interrupt();
		SoundManager.pauseGameOver();
	}	
	
	@Override
	protected void onPause() {
		super.onPause();
	}	
	
	@Override
	protected void onStop() {
		super.onStop();
		// Pauses the music whenever the screen is hidden; onDestroy pauses it again.
		SoundManager.pauseGameOver();
	}

	@Override
	public void run() {
		// Any thread other than the one started in showResults returns without doing anything.
		if (Thread.currentThread().getName().equals(threadName)) {
			try {
				// Waits 2000 ms so the music starts after the result sound. If interrupted, the
				// screen is gone and it does not play.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				return;
			}
			SoundManager.playGameOver();
		}
		
	}
	
}
