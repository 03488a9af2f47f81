/*
 * Runs stage screen updates chosen by msg.what: 0 shows the stage number and title, 3 sets the
 * photo from msg.obj, 6 ends the stage after a pause, 11 swaps the loading view for the stage with
 * fades, and 1 hides the timer. Other codes are ignored. It reads and writes GMStage's views and
 * static state directly.
 */
package brivotec.ispotjapan.com;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Message handler bound to the stage.
 *
 */
class StageMessageHandler extends Handler {

	final GMStage stage;

	StageMessageHandler(GMStage gmStage) {
		this.stage = gmStage;
	}

	@Override
	public void handleMessage(Message msg) {
		Animation fadeAnimation;
		switch (msg.what) {
		case 0:
			// Display stage title
			stage.nowLoadingText.setVisibility(View.INVISIBLE);
			stage.stageNumberText.setVisibility(View.VISIBLE);
			stage.stageTitleText.setVisibility(View.VISIBLE);
			stage.stageNumberText.setText(stage.getResources()
					.getString(R.string.gmStage_text_the_x_stage)
					.replace("%d", ""+GMStage.stageNumber));
			stage.stageTitleText.setText(GMStage.stageLabel);
			break;
		case 3:
			// msg.obj must be a BitmapDrawable, or this cast throws.
			stage.photoImage.setImageDrawable((BitmapDrawable) msg.obj);
			break;
		case 6:
			try {
				// Blocks the handler's thread for one second, then calls endStage(0); an
				// interruption skips endStage.
				Thread.sleep(1000);
				stage.endStage(0);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			break;
		// Does nothing once exit is confirmed, so a stage being left is not shown again.
		case 11:
			// Display contents
			if (!GMStage.exitConfirmed) {
				stage.firstJapaneseImage.setVisibility(View.INVISIBLE);
				stage.secondJapaneseImage.setVisibility(View.INVISIBLE);
				stage.thirdJapaneseImage.setVisibility(View.INVISIBLE);
				
				stage.banImage.setVisibility(View.INVISIBLE);

				stage.stageNumberText.setVisibility(View.INVISIBLE);
				stage.stageTitleText.setVisibility(View.INVISIBLE);
				stage.nowLoadingText.setVisibility(View.VISIBLE);
				// stage image
				stage.loadingView.setVisibility(View.GONE);
				stage.stageView.setVisibility(View.VISIBLE);
				stage.bottomFrame.setVisibility(View.VISIBLE);
				// Play animation
				fadeAnimation = AnimationUtils.loadAnimation(stage, android.R.anim.fade_out);
				stage.loadingView.startAnimation(fadeAnimation);
				fadeAnimation = AnimationUtils.loadAnimation(stage, android.R.anim.fade_in);
				stage.stageView.startAnimation(fadeAnimation);
				stage.bottomFrame.startAnimation(AnimationUtils.loadAnimation(stage, android.R.anim.fade_in));
				// paused is set when the options panel opens, so music resumes only when that
				// panel is not open.
				if (!GMStage.paused) {
					// Resume music if it wasn't paused explicitly by user
					SoundManager.resumeMusic();
				}
			}
			break;
		case 1:
			stage.setTimerVisibility(View.INVISIBLE);
			break;
		}
	}

}
