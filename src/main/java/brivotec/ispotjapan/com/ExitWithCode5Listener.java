package brivotec.ispotjapan.com;

import android.view.View;

/**
 * Listener that leaves the game over screen with result code 5.
 *
 */
class ExitWithCode5Listener implements View.OnClickListener {

	final GMGameOver gameOver;

	ExitWithCode5Listener(GMGameOver gmGameOver) {
		this.gameOver = gmGameOver;
	}

	@Override
	public void onClick(View v) {
		// The result is set before leaving, so the caller receives code 5.
		gameOver.setResult(5);
		gameOver.onBackPressed();
	}

}
