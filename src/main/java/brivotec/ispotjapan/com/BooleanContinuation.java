package brivotec.ispotjapan.com;

import com.scoreloop.client.android.core.model.Continuation;

class BooleanContinuation implements Continuation {

	final GMStartMenu menu;

	private final int selection;

	BooleanContinuation(GMStartMenu gmstartmenu, int i) {

		menu = gmstartmenu;
		selection = i;
	}

	public void handleResult(Boolean boolean1, Exception exception) {

		// Opens the leaderboard only on a true result. Null and false do nothing, and the
		// exception is not consulted.
		if (boolean1 != null && boolean1.booleanValue())
			menu.openLeaderboard(selection);
	}

	public void withValue(Object obj, Exception exception) {

		handleResult((Boolean) obj, exception);
	}
}
