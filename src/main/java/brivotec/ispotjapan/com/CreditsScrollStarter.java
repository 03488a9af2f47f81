package brivotec.ispotjapan.com;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Helper class to start the credits scrolling after the view was laid out.
 *
 */
class CreditsScrollStarter implements ViewTreeObserver.OnGlobalLayoutListener {

	final CreditsClickListener creditsListener;

	private final View creditsText;

	CreditsScrollStarter(CreditsClickListener creditsListener,
			View creditsText) {
		this.creditsListener = creditsListener;
		this.creditsText = creditsText;
	}

	@Override
	public void onGlobalLayout() {
		// Both heights used below are valid only after layout. The scroll starts once per opening.
		creditsText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		View scrollContainer = creditsListener.helpAndOptions.findViewById(R.id.gmhelpandoptions_credits_scroll);
        // The text starts just below the container and ends fully above it. Example: container 400
        // px and text 1200 px move the text from 400 to -1200, which is 1600 px over 100 s.
        TranslateAnimation translateAnimation = new TranslateAnimation(
        0,                 // fromXDelta
        0,                 // toXDelta
        scrollContainer.getHeight(),  //fromYDelta
        -creditsText.getHeight());    // toYDelta
        translateAnimation.setDuration(100000);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatMode(Animation.RESTART);
        // The scroll loops forever.
        translateAnimation.setRepeatCount(Animation.INFINITE);
        creditsListener.helpAndOptions.findViewById(R.id.gmhelpandoptions_credits_text).startAnimation(translateAnimation); 
	}
	
}
