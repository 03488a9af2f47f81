package com.scoreloop.client.android.core.model;

/** Stand-in for the leaderboard service's (Scoreloop) callback type. */
public interface Continuation {
	void withValue(Object value, Exception error);
}
