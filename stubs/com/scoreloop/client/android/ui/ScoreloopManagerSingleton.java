package com.scoreloop.client.android.ui;

import android.content.Context;

/** Stand-in for the leaderboard service's (Scoreloop) manager holder: the one manager is p. */
public class ScoreloopManagerSingleton {

	static p manager;

	public static void init(Context context, String secret) {
		// Fresh each start: terms not accepted, no scores.
		manager = new p();
	}

	public static void destroy() {
		manager = null;
	}

	public static p get() {
		return manager;
	}
}
