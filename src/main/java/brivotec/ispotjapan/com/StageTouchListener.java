/*
 * Handles taps on the stage image. A tap is mapped to bitmap coordinates; a non-white pixel that
 * revealSpot accepts is a hit, which shows the cherry and lowers the remaining count. Anything
 * else is a miss, which shows the fault mark and cuts the time limit. Touches are ignored while
 * time is up, the stage is over or the game is paused.
 */
package brivotec.ispotjapan.com;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Touch listener bound to the stage activity.
 *
 */
class StageTouchListener implements View.OnTouchListener {

	final GMStage stage;

	StageTouchListener(GMStage gmStage) {
		this.stage = gmStage;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        RelativeLayout.LayoutParams marParam;
        if (GMStage.timeUp || GMStage.stageOver || GMStage.paused) {
        	// Ignore
        } else {
        	int rawX = (int)event.getX();
        	int rawY = (int)event.getY();
        	// Bands offsetX wide on the left and right lie outside the image; y has no such band.
        	if (rawX < GMStage.offsetX || rawX >= GMStage.screenWidth - GMStage.offsetX) {
        		// Ignore touches outside the image area
        		return true;
        	}
	        // Example: screenWidth 800, offsetX 80 and imageWidth 640 map rawX 400 to
	        // (400-80)*640/640 = 320.
	        int x = (int)((rawX - GMStage.offsetX) * GMStage.imageWidth / (GMStage.screenWidth - GMStage.offsetX * 2.0F));
	        int y = (int)(rawY * GMStage.imageHeight / GMStage.screenHeight);
	        // For revealSpot, an x at or past imageWidth/2 is moved left by half the width, so
	        // both halves share spot coordinates; with width 640, x 400 becomes 80.
	        int pixelData = stage.stageBitmap.getPixel(x, y);
	        
	        // Check if hit
	        if (pixelData != Color.WHITE &&
	            stage.revealSpot((int)(x >= GMStage.imageWidth / 2.0F ? x - GMStage.imageWidth / 2.0F : x), y)) {
	            // Show cherry
	            stage.layoutParams.setMargins((int)(rawX - GMStage.halfCherryWidth), (int)(rawY - GMStage.halfCherryHeight), 0, 0);
	            
	            stage.cherryImage.setLayoutParams(stage.layoutParams);
	            
				stage.cherryAnimation.stop();
				stage.cherryAnimation.start();
	            
				stage.effectsPlayer.playSound(1);
				
				// Update hit count
				GMStage.hitCount++;
				
				// Update Remaining cherries count
				GMStage.remainingSpots--;
				
				// Refresh Remaining cherries view
				stage.updateRestNumber();
				// Only an exact zero clears the stage; stageOver is set before the thread starts,
				// so later touches are ignored.
				if (GMStage.remainingSpots == 0) {
					GMStage.stageOver = true;
					// Found all spots
					new Thread(new StageClearedRunnable(stage)).start();
				}
	        } else {
	        	if (GMStage.stageEnded) {
	        		return true;
	        	}
	            // Show fault
	        	GMStage.missCount++;
	        	marParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	            marParam.setMargins((int)(rawX - GMStage.halfFaultWidth), (int)(rawY - GMStage.halfFaultHeight), 0, 0);
	            
	            stage.faultImage.setLayoutParams(marParam);
	            
				stage.faultAnimation.stop();
				stage.faultAnimation.start();
	            
				stage.effectsPlayer.playSound(2);

				// Update timer
				if (GMStage.timerIndex < 21) {
					// A miss takes 200 off the limit in two 100 steps and hides the timer when a
					// step lands on a multiple of 300: from 1000 it hides at 900 and ends at 800,
					// while from 1200 it ends at 1000 without hiding. The limit is then clamped at
					// 0.
					GMStage.timeLimit -= 100;	
					if (GMStage.timeLimit % 300 == 0) {
						stage.setTimerVisibility(View.INVISIBLE);
						GMStage.timeLimit -= 100;
					} else {
						GMStage.timeLimit -= 100;
						if (GMStage.timeLimit % 300 == 0) {
							stage.setTimerVisibility(View.INVISIBLE);
						}
					}
					if (GMStage.timeLimit < 0) {
						GMStage.timeLimit = 0;
					}
				} else {
					stage.onTimeUp();
				}
	        }
	        // Returns false after a hit or miss inside the image, and true for ignored or
	        // out-of-area touches.
	        return false;
        }
        return true;
	}

	
}
