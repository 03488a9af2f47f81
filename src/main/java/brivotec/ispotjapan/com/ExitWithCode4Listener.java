package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Listener that leaves the game over screen with result code 4.
 *
 */
class ExitWithCode4Listener implements View.OnClickListener {

	final GMGameOver gameOver;

	ExitWithCode4Listener(GMGameOver gmGameOver) {
		this.gameOver = gmGameOver;
	}

	@Override
	public void onClick(View v) {
		// The result is set before leaving, so the caller receives code 4.
		gameOver.setResult(4);
		gameOver.onBackPressed();
	}

}
