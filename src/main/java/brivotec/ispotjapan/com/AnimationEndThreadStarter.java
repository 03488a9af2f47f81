package brivotec.ispotjapan.com;

import android.view.animation.Animation;

/**
 * Listener used to start the countdown at the end of an animation.
 *
 */
class AnimationEndThreadStarter implements Animation.AnimationListener {

	final GMStage stage;

	AnimationEndThreadStarter(GMStage gmStage) {
		this.stage = gmStage;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// At the end of the animation, start countdown

        Thread thread = new Thread(new CountdownRunnable(stage));
        // The countdown runs on its own thread, one per animation end, so this callback returns at
        // once.
        thread.start(); 
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// Do nothing
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Do nothing
		
	}
	
}
