/*
 * Lazily created singleton that applies activity transitions through an ActivityTransition. That
 * helper exists only on Eclair or later; below that the field stays null and applyTransition does
 * nothing.
 */
package brivotec.ispotjapan.com;

import android.app.Activity;
import android.os.Build;

public class TransitionManager {

    private ActivityTransition transition;
    private static TransitionManager instance;
    
    private TransitionManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            this.transition = new ActivityTransition();
        }
    }
    
    public static TransitionManager getInstance() {
        if (instance == null) {
            instance = new TransitionManager();
        }
        return instance;
    }

    public void applyTransition(Activity activity, int easeIn, int easeOut) {
        if (this.transition != null) {
            this.transition.applyTransition(activity, easeIn, easeOut);
        }
    }

}
