/*
 * Wraps Activity.overridePendingTransition so TransitionManager can apply enter and exit
 * animations to any activity.
 */
package brivotec.ispotjapan.com;

import android.app.Activity;

public class ActivityTransition {

    public ActivityTransition() {
    }
    
    public void applyTransition(Activity activity, int easeIn, int easeOut) {
        activity.overridePendingTransition(easeIn, easeOut);
    }
    
}
