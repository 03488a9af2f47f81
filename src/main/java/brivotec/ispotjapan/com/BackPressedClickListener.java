/*
 * Click handler that sends a view click to GMUpdateGame.onBackPressed, so the view acts like the
 * Back key.
 */
package brivotec.ispotjapan.com;

import android.view.View;

class BackPressedClickListener implements View.OnClickListener {

	final GMUpdateGame game;

	BackPressedClickListener(GMUpdateGame gmupdategame) {

		game = gmupdategame;
	}

	public void onClick(View view) {

		game.onBackPressed();
	}
}
