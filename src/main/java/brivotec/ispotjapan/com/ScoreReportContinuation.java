/*
 * Callback that, when the result is Boolean true, reports the stored score and level to Scoreloop
 * as the end of a game play; false, null or an error does nothing.
 */
package brivotec.ispotjapan.com;

import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

/**
 * Continuation that reports the score to Scoreloop when the result is true.
 *
 */
class ScoreReportContinuation implements Continuation {

	private final int score;
	private final int level;
	final GMGameOver gameOver;

	ScoreReportContinuation(GMGameOver gmGameOver, int score, int level) {
		this.gameOver = gmGameOver;
		this.score = score;
		this.level = level;
	}

	public void handleResult(Boolean allowLevelChange, Exception error) {
		if (allowLevelChange != null && allowLevelChange) {
			ScoreloopManagerSingleton.get().onGamePlayEnded(Double.valueOf(score), Integer.valueOf(level));
		}
	}

	@Override
	public void withValue(Object value, Exception error) {
		// A value that is not a Boolean makes this cast throw ClassCastException.
		this.handleResult((Boolean) value, error);
	}
}
