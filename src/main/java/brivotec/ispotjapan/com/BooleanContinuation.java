/*
 * Scoreloop continuation that opens the leaderboard for the stored mode only when the result is
 * true. A null or false result does nothing, and the exception is ignored.
 */
package brivotec.ispotjapan.com;

import com.scoreloop.client.android.core.model.Continuation;

class BooleanContinuation implements Continuation {

	final GMStartMenu menu;

	private final int selection;

	BooleanContinuation(GMStartMenu gmstartmenu, int mode) {

		menu = gmstartmenu;
		selection = mode;
	}

	public void handleResult(Boolean accepted, Exception exception) {

		if (accepted != null && accepted.booleanValue())
			menu.openLeaderboard(selection);
	}

	public void withValue(Object value, Exception exception) {

		handleResult((Boolean) value, exception);
	}
}
