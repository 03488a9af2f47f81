/*
 * Runs the main menu. onCreate loads the sound settings, applies the shared typeface, wires every
 * button to a listener and starts the menu sound thread. onStart registers this activity for
 * loading callbacks, refreshes the stage lists, and hides the starter-pack views when the game is
 * not lite. Menus swap through staggered slide animations, and the listener on the last-starting
 * animation of each group reacts once that group has moved. Child screens report back through
 * onActivityResult, whose cases fall through so that each handled result ends with the main menu
 * shown again.
 */
package brivotec.ispotjapan.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import java.util.ArrayList;

/**
 * Main menu with a difficulty submenu. Loading callbacks are posted through runOnUiThread so their
 * view work runs on the main thread whatever thread calls back.
 */
public class GMStartMenu extends Activity implements LoadingListener {
	
	

	static int difficultyAction;
    static int menuChoice;
    /**
     * Guards the menu sound thread and the intro animation. onStart clears it only on the lite
     * path, and onDestroy sets it back to true.
     */
    private boolean firstStart = true;
    /**
     * Filled from a child result and read by dialog 4 when that dialog is built.
     */
    private int unlockedStages = 0;
    /**
     * Assigned when dialog 0 is built.
     */
    private ProgressDialog loadingDialog;
    private AppState gameData;
    TextView loadingText;
    /**
     * Starts as three null slots; onStart replaces the whole array with whatever getIndexLists
     * returns, so this initial array is not kept.
     */
    static ArrayList[] stageLists = new ArrayList[3]; 
    /**
     * Assigned only in onResume; the local variable of the same name in onCreate does not set it.
     */
    com.chartboost.sdk.n chartboost;
    
    
    /**
     * Passes the mode under the "mode" extra, the same key the game-over screen uses.
     */
    final void openLeaderboard(int mode) {
		final Intent intent = new Intent(this, LeaderboardsScreenActivity.class);
		intent.putExtra("mode", mode);
		this.startActivity(intent);
	}
    
    private void loadPreferences() {
		// MODE_PRIVATE keeps the preferences file readable only by this app.
		SharedPreferences preferences = getSharedPreferences("iSpotJapanPreferences", MODE_PRIVATE);
		// Both settings default to true when never saved. GameMusic feeds AppState.musicOn and
		// SoundManager.musicEnabled. SpecialEffects feeds AppState.effectsOn,
		// SoundManager.soundEnabled and SoundPoolPlayer.effectsEnabled.
		boolean bool = preferences.getBoolean("GameMusic", true);
		if (bool)
			AppState.musicOn = true;
		else
			AppState.musicOn = false;
		
		bool = preferences.getBoolean("SpecialEffects", true);
		if (bool)
			AppState.effectsOn = true;
		else
			AppState.effectsOn = false;
		
		// Copied only after both reads, so each sound class holds the saved values.
		SoundManager.musicEnabled = AppState.musicOn;
		SoundManager.soundEnabled = AppState.effectsOn;
		SoundPoolPlayer.effectsEnabled = AppState.effectsOn;
	}
    
    private void playIntroAnimation() {
    	
    	// Called only on the lite path, once per instance, from onStart.
    	Animation introAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein_slidefrom_right);
    	
    	View button = findViewById(R.id.gmStartMenu_big_button);
        
    	button.startAnimation(introAnimation);
    	
    }

	final void hideDifficultyMenu() 
    {		
  	   	// Each button gets its own Animation because each needs a different start offset; a single
  	   	// shared instance would move all the buttons together.
  	   	Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_left);
  	   	Animation b = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_left);
  	 	Animation c = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_left);
  	 	Animation d = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_left);

  	 	// Offsets step by 100 ms so the buttons leave one after another. Fill-after keeps each
  	 	// button at its end position instead of snapping it back.
  	 	a.setStartOffset(100);
		a.setFillAfter(true);
  	 	b.setStartOffset(200);
		b.setFillAfter(true);
  	 	c.setStartOffset(300);
		c.setFillAfter(true);
  	 	d.setStartOffset(400);
		d.setFillAfter(true);
  	 	// All four animations load the same resource, so d, which starts last, also ends last; its
  	 	// listener therefore fires once the whole submenu has slid out.
  	 	d.setAnimationListener(new DifficultyHiddenListener(this));
  	 			  	 	
 	    Button easy = (Button) findViewById(R.id.gmStartMenu_button_easy);
 	    Button normal = (Button) findViewById(R.id.gmStartMenu_button_normal);
 	    Button hard = (Button) findViewById(R.id.gmStartMenu_button_hard);
 	    Button back = (Button) findViewById(R.id.gmStartMenu_button_back);
 	    
 	    easy.startAnimation(a);
 	    normal.startAnimation(b);
 	    hard.startAnimation(c);
 	    back.startAnimation(d);
    	
    }
    
    final void showMainMenu() 
    {		
  	   	Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_right);
  	   	Animation b = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_right);
  	 	Animation c = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_right);
  	 	Animation d = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_right);
  	 	Animation e = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_right);

  	 	a.setStartOffset(100);
		a.setFillAfter(true);
  	 	b.setStartOffset(200);
		b.setFillAfter(true);
  	 	c.setStartOffset(300);
		c.setFillAfter(true);
  	 	d.setStartOffset(400);
		d.setFillAfter(true);
  	 	e.setStartOffset(500);
		e.setFillAfter(true);
  	 	// The fifth button, at a 500 ms offset, ends last, so the listener runs only when the
  	 	// whole main menu is in place.
  	 	e.setAnimationListener(new MainMenuShownListener(this));
  	 			  	 	
  	 		Button start = (Button) findViewById(R.id.gmStartMenu_button_start);
  	 	    Button gallery = (Button) findViewById(R.id.gmStartMenu_button_gallery);
  	 	    Button highScores = (Button) findViewById(R.id.gmStartMenu_button_high_scores);
  	 	    Button help = (Button) findViewById(R.id.gmStartMenu_button_help);
  	 	    Button more = (Button) findViewById(R.id.gmStartMenu_button_more);
  	 	    
  	 	    start.startAnimation(a);
  	 	    gallery.startAnimation(b);
  	 	    highScores.startAnimation(c);
  	 	    help.startAnimation(d);
  	 	    more.startAnimation(e);
    	
    }
	final void showDifficultyMenu() 
    {		
  	   	Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_right);
  	   	Animation b = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_right);
  	 	Animation c = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_right);
  	 	Animation d = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_right);

  	 	a.setStartOffset(100);
		a.setFillAfter(true);
  	 	b.setStartOffset(200);
		b.setFillAfter(true);
  	 	c.setStartOffset(300);
		c.setFillAfter(true);
  	 	d.setStartOffset(400);
		d.setFillAfter(true);
  	 	// Fires after the last difficulty button has slid in, at a 400 ms offset.
  	 	d.setAnimationListener(new DifficultyShownListener(this));
  	 			  	 	
  	 		Button easy = (Button) findViewById(R.id.gmStartMenu_button_easy);
  	 	    Button normal = (Button) findViewById(R.id.gmStartMenu_button_normal);
  	 	    Button hard = (Button) findViewById(R.id.gmStartMenu_button_hard);
  	 	    Button back = (Button) findViewById(R.id.gmStartMenu_button_back);
  	 	    
  	 	    easy.startAnimation(a);
  	 	    normal.startAnimation(b);
  	 	    hard.startAnimation(c);
  	 	    back.startAnimation(d);
    	
    }
	
    final void hideMainMenu() 
    {		
  	   	Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_left);
  	   	Animation b = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_left);
  	 	Animation c = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_left);
  	 	Animation d = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_left);
  	 	Animation e = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_left);

  	 	a.setStartOffset(100);
		a.setFillAfter(true);
  	 	b.setStartOffset(200);
		b.setFillAfter(true);
  	 	c.setStartOffset(300);
		c.setFillAfter(true);
  	 	d.setStartOffset(400);
		d.setFillAfter(true);
  	 	e.setStartOffset(500);
		e.setFillAfter(true);
  	 	// As when showing the menu, the listener fires only after the last main-menu button has
  	 	// slid out.
  	 	e.setAnimationListener(new MainMenuHiddenListener(this));
  	 			  	 	
  	 		Button start = (Button) findViewById(R.id.gmStartMenu_button_start);
  	 	    Button gallery = (Button) findViewById(R.id.gmStartMenu_button_gallery);
  	 	    Button highScores = (Button) findViewById(R.id.gmStartMenu_button_high_scores);
  	 	    Button help = (Button) findViewById(R.id.gmStartMenu_button_help);
  	 	    Button more = (Button) findViewById(R.id.gmStartMenu_button_more);
  	 	    
  	 	    start.startAnimation(a);
  	 	    gallery.startAnimation(b);
  	 	    highScores.startAnimation(c);
  	 	    help.startAnimation(d);
  	 	    more.startAnimation(e);
    	
    }

	@Override
	public void onLoadingStarted() {
		runOnUiThread(new FadeInRunnable(this));
		
	}
	
	@Override
	public void onLoadingProgress(int percent) {
		// The percent is captured in the runnable when the callback is made, so each posted update
		// shows the value it was called with.
		runOnUiThread(new ProgressTextRunnable(this, percent));
		
	}

	@Override
	public void onLoadingFinished() {
		runOnUiThread(new FadeOutRunnable(this));
		
	}	
	
	/**
	 * Uses the same two-branch pattern as the game-over screen: it either opens the leaderboard
	 * for this mode directly or passes the mode in a BooleanContinuation.
	 */
	public void openHighScoresFor(int mode)
	{
		if (!com.scoreloop.client.android.ui.p.b().a(null)) {
            this.openLeaderboard(mode);
        } 
        else {
            com.scoreloop.client.android.ui.p.b().a(this, new BooleanContinuation(this, mode));
        }				
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 switch(requestCode) {
		 case 3:
			 // Result 6 is what GMUpdateGame sets after a matching license check; loading then
			 // starts and the upgrade button is hidden.
			 if (resultCode == 6) {
                 gameData.startLoading(this);
                 findViewById(R.id.gmStartMenu_big_button).setVisibility(View.GONE);
             }
			 // falls through
		 case 0:
			 // A result may arrive without data, so the unlocked count is read only when an intent
			 // is present; otherwise unlockedStages keeps its old value.
			 if(data != null) {
				 unlockedStages = data.getIntExtra("m_stages_unlocked", 0);
				 if (unlockedStages > 0) {
					 // Dialog 4 reads unlockedStages, so that field must be set before this call, and
					 // the dialog removed so this showing is built anew from the current count.
					 removeDialog(4);
					 showDialog(4);
				  }
			  }
			 // falls through
		 case 1:
		 case 2:
			 // The submenu is hidden and the main menu container made visible before animating, so
			 // that showMainMenu slides in buttons that can be seen. Request codes other than 0 to
			 // 3 skip all of this.
			 findViewById(R.id.gmStartMenu_menu_difficulty).setVisibility(View.GONE);
			 findViewById(R.id.gmStartMenu_menu).setVisibility(View.VISIBLE);
			 this.showMainMenu();
		 }
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gmstartmenu);
        // The hardware volume keys then adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        SoundManager.init(this);
        gameData = AppState.getInstance();
        // Registered here and again in onStart, because onPause clears it.
        gameData.setListener(this);
        loadingText = (TextView) findViewById(R.id.loading);
        loadingText.setTypeface(AppState.typeface);
        
        // Runs after SoundManager.init and overwrites its enabled flags with the saved settings.
        this.loadPreferences();
        
        Button button;
        TextView tv;
        
        tv = (TextView) findViewById(R.id.gmStartMenu_button_start);
        tv.setTypeface(AppState.typeface);
        findViewById(R.id.gmStartMenu_button_start).setOnClickListener(new ResetMenuClickListener(this));
        
        tv = (TextView) findViewById(R.id.gmStartMenu_button_gallery);
        tv.setTypeface(AppState.typeface);
        findViewById(R.id.gmStartMenu_button_gallery).setOnClickListener(new OpenGalleryClickListener(this));
        
        tv = (TextView) findViewById(R.id.gmStartMenu_button_high_scores);
        tv.setTypeface(AppState.typeface);
        findViewById(R.id.gmStartMenu_button_high_scores).setOnClickListener(new SelectModeClickListener(this));
        
        
        tv = (TextView) findViewById(R.id.gmStartMenu_button_help);
        tv.setTypeface(AppState.typeface);
        findViewById(R.id.gmStartMenu_button_help).setOnClickListener(new OpenHelpClickListener(this));
        
        tv = (TextView) findViewById(R.id.gmStartMenu_button_more);
        tv.setTypeface(AppState.typeface);
        findViewById(R.id.gmStartMenu_button_more).setOnClickListener(new ShowAdClickListener(this));
        
        tv = (TextView) findViewById(R.id.gmStartMenu_button_easy);
        tv.setTypeface(AppState.typeface);
        findViewById(R.id.gmStartMenu_button_easy).setOnClickListener(new StartEasyClickListener(this));
        
        tv = (TextView) findViewById(R.id.gmStartMenu_button_normal);
        tv.setTypeface(AppState.typeface);
        findViewById(R.id.gmStartMenu_button_normal).setOnClickListener(new StartNormalClickListener(this));
        
        tv = (TextView) findViewById(R.id.gmStartMenu_button_hard);
        tv.setTypeface(AppState.typeface);
        findViewById(R.id.gmStartMenu_button_hard).setOnClickListener(new StartHardClickListener(this));
        
        tv = (TextView) findViewById(R.id.gmStartMenu_button_back);
        tv.setTypeface(AppState.typeface);
        findViewById(R.id.gmStartMenu_button_back).setOnClickListener(new ReturnToMenuClickListener(this));
        
        findViewById(R.id.gmStartMenu_image).setOnClickListener(new OpenUpdateClickListener(this));
        	            
        button = (Button) findViewById(R.id.gmStartMenu_button_start);
		button.setTypeface(AppState.typeface);
		
		button = (Button) findViewById(R.id.gmStartMenu_button_gallery);
		button.setTypeface(AppState.typeface);
		
		button = (Button) findViewById(R.id.gmStartMenu_button_high_scores);
		button.setTypeface(AppState.typeface);
		
		button = (Button) findViewById(R.id.gmStartMenu_button_help);
		button.setTypeface(AppState.typeface);
		
		button = (Button) findViewById(R.id.gmStartMenu_button_more);
		button.setTypeface(AppState.typeface);
		
		button = (Button) findViewById(R.id.gmStartMenu_button_easy);
		button.setTypeface(AppState.typeface);
		
		button = (Button) findViewById(R.id.gmStartMenu_button_normal);
		button.setTypeface(AppState.typeface);
		
		button = (Button) findViewById(R.id.gmStartMenu_button_hard);
		button.setTypeface(AppState.typeface);
		
		button = (Button) findViewById(R.id.gmStartMenu_button_back);
		button.setTypeface(AppState.typeface);
		
		if (firstStart)
        {
        	// The menu sound runnable runs on its own thread rather than on the main thread.
        	Thread menuSoundThread = new Thread(new MenuSoundRunnable(this));
        	menuSoundThread.start();
        }  
		
		com.scoreloop.client.android.ui.p.b().a(this, null);     
		
		com.chartboost.sdk.n chartboost = com.chartboost.sdk.n.a(this);
        chartboost.a("YOUR_CHARTBOOST_APP_ID");
        chartboost.b("YOUR_CHARTBOOST_APP_SIGNATURE");
        chartboost.d();
    }
	
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		AlertDialog.Builder builder;
        switch(id) {
        case 0:
        	loadingDialog = new ProgressDialog(this);
        	loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        	loadingDialog.setMessage(getResources().getString(R.string.downloading_data));
        	// Not cancelable, so the back key cannot dismiss it.
        	loadingDialog.setCancelable(false);
        	dialog = loadingDialog;
        break;
        case 4:
        	builder = new AlertDialog.Builder(this);
        	String text = getResources().getString(R.string.you_unlocked_new_locations);
        	// For example, with 2 unlocked stages each "%d" in the text becomes "2".
        	text = text.replace("%d", String.valueOf(unlockedStages));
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
		// Releases all sounds and resets firstStart, so a fresh menu starts as a first start.
		SoundManager.releaseAll();
		firstStart = true;
	}
	
	@Override
	protected void onPause() {
		// Cleared before super so that loading callbacks stop reaching this activity once it is
		// paused; onStart sets it again.
		this.gameData.clearListener();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		chartboost = com.chartboost.sdk.n.a(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.gameData.hideSystemUi(this);
		this.gameData.setListener(this);
		// Replaced on each start with the current lists from gameData.
		stageLists = gameData.getIndexLists();
		// The full version hides the upgrade button and the starter-pack label on every start. The
		// lite version instead plays the intro animation, on the first start only.
		if (!AppState.isLite)
		{
			findViewById(R.id.gmStartMenu_big_button).setVisibility(View.GONE);
			findViewById(R.id.gmStartMenu_text_starterPack).setVisibility(View.GONE);
		}
		else if (firstStart)
		{
			playIntroAnimation();
			firstStart = false;
		}
	}
}
