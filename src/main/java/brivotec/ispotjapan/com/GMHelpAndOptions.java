/*
 * Runs the help-and-options menu. On creation it fades in, starts the music, loads one font from
 * the app assets and applies it to six labels, giving each label its own click listener. The
 * system UI is hidden again each time the screen starts.
 */
package brivotec.ispotjapan.com;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class GMHelpAndOptions extends Activity {

	/**
	 * Back closes this screen with the same fade transition that was used when it opened.
	 */
	@Override
	public void onBackPressed() {
		finish();
		TransitionManager.getInstance().applyTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gmhelpandoptions);
        
        TransitionManager.getInstance().applyTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);

        SoundManager.startMusic();

        // Loaded once per creation and shared by all six labels.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/FONTSHUI.TTF");
        
        TextView tv = (TextView)findViewById(R.id.gmhelpandoptions_howtoplay);
        tv.setTypeface(typeface);
        findViewById(R.id.gmhelpandoptions_howtoplay).setOnClickListener(new HowToPlayClickListener(this));
        
        tv = (TextView)findViewById(R.id.gmhelpandoptions_credits);
        tv.setTypeface(typeface);
        findViewById(R.id.gmhelpandoptions_credits).setOnClickListener(new CreditsClickListener(this));
          
        tv = (TextView)findViewById(R.id.gmhelpandoptions_options);
        tv.setTypeface(typeface);
        findViewById(R.id.gmhelpandoptions_options).setOnClickListener(new OpenOptionsClickListener(this));
        
        tv = (TextView)findViewById(R.id.gmhelpandoptions_exit);
        tv.setTypeface(typeface);
        findViewById(R.id.gmhelpandoptions_exit).setOnClickListener(new HelpBackClickListener(this));
        
        // The back labels for the how-to-play and credits sections get the same font and their own
        // listeners.
        tv = (TextView)findViewById(R.id.gmhelpandoptions_howtoplay_back);
        tv.setTypeface(typeface);
        findViewById(R.id.gmhelpandoptions_howtoplay_back).setOnClickListener(new OptionsMenuClickListener(this));
        
        tv = (TextView)findViewById(R.id.gmhelpandoptions_credits_back);
        tv.setTypeface(typeface);
        findViewById(R.id.gmhelpandoptions_credits_back).setOnClickListener(new CreditsBackClickListener(this));
        
    }
	
	@Override
	protected void onStart() {
		// Runs on every start, not only on creation, so returning from a child screen hides the
		// system UI again.
		super.onStart();
		AppState.getInstance().hideSystemUi(this);
	}
}
