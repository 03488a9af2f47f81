package brivotec.ispotjapan.com;

import com.scoreloop.client.android.core.model.Continuation;

/**
 * Continuation that opens the leaderboard for the level when the result is true.
 *
 */
class ScoreLevelContinuation implements Continuation {

	private final int level;

	final GMGameOver gameOver;

	ScoreLevelContinuation(GMGameOver gmGameOver, int level) {
		this.gameOver = gmGameOver;
		this.level = level;
	}

	public void handleResult(Boolean allowLevelChange, Exception error) {
		// A null or false result skips the leaderboard, and the error is not inspected.
		if (allowLevelChange != null && allowLevelChange) {
			gameOver.openLeaderboard(level);
		}
	}

	@Override
	public void withValue(Object value, Exception error) {
		// Any non-Boolean value throws ClassCastException here.
		this.handleResult((Boolean) value, error);
	}
}
