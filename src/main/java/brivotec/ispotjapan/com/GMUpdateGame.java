/*
 * Runs the upgrade screen. It creates a BillingManager on creation, registers its observer on each
 * start, unregisters it on each stop and unbinds its service on destroy. checkFullVersion reads
 * the stored license; when the hash of the first entry equals the second, it shows a toast and
 * finishes with result 6, which the start menu treats as its signal to begin loading.
 */
package brivotec.ispotjapan.com;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class GMUpdateGame extends Activity {
	
	BillingManager updateChecker;
	
	private AppState gameData;
	
	public void checkFullVersion() {
		String[] shown = gameData.readLicense(getApplicationContext());
		// A null license, or a hash that does not match, leaves the screen open with no message.
		if ((shown != null) && (gameData.hashKey(shown[0]).equals(shown[1])))
		{
			Toast.makeText(getApplicationContext(), R.string.full_version_activated, Toast.LENGTH_SHORT).show();
			
			// Set before finish so that the calling activity receives this code.
			this.setResult(6);

			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
		TransitionManager.getInstance().applyTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TransitionManager.getInstance().applyTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
		gameData = AppState.getInstance();
        setContentView(R.layout.gmupdategame);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/FONTSHUI.TTF");
        TextView text = (TextView) findViewById(R.id.gmupdategame_text_discover_all_japan);
        text.setTypeface(typeface);
        TextView updateButton = (TextView) findViewById(R.id.gmUpdateGame_update);
        updateButton.setTypeface(typeface);
        TextView noUpdateButton = (TextView) findViewById(R.id.gmUpdateGame_no_update);
        noUpdateButton.setTypeface(typeface);
        updateChecker = new BillingManager(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbound here to match the BillingManager created in onCreate.
		updateChecker.unbindService();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
        // Registered on start and removed on stop, so the observer is active only while the screen
        // is visible.
        updateChecker.registerObserver();
        gameData.hideSystemUi(this);
        View updateButton = findViewById(R.id.gmUpdateGame_update);
        updateButton.setOnClickListener(new PurchaseExpansionClickListener(this));
        updateButton = findViewById(R.id.gmUpdateGame_no_update);
        updateButton.setOnClickListener(new BackPressedClickListener(this));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		updateChecker.unregisterObserver();
	}
}
