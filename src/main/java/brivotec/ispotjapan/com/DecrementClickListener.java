package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Click listener that decrements the remaining spot count and checks the spots.
 *
 */
class DecrementClickListener implements View.OnClickListener {

	final GMStage stage;

	DecrementClickListener(GMStage gmStage) {
		this.stage = gmStage;
	}

	@Override
	public void onClick(View v) {
		// No lower bound is enforced here; revealNextSpot decides what follows.
		GMStage.remainingSpots = GMStage.remainingSpots - 1;
		stage.revealNextSpot();
	}

}
