package brivotec.ispotjapan.com;

import android.app.Application;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

/**
 * This application class initializes Scoreloop and the application state on start-up.
 *
 */
public class ISpotJapanApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
		
        // Scoreloop is set up before the app state, and both run before any activity starts.
        ScoreloopManagerSingleton.init(this, "YOUR_SCORELOOP_GAME_SECRET");
        	AppState.getInstance().initDeviceSeed(getApplicationContext());
	}
	@Override
	public void onTerminate() {
		// Releases the Scoreloop manager set up in onCreate.
		ScoreloopManagerSingleton.destroy();
		super.onTerminate();
	}
	
}
