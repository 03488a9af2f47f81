package com.scoreloop.client.android.ui;

import android.app.Activity;

import com.scoreloop.client.android.core.model.Continuation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the leaderboard service's (Scoreloop) manager: terms flag and the submitted scores, in memory. */
public class p {

	private boolean termsAccepted;
	private final Map<Integer, List<Double>> scores = new HashMap<Integer, List<Double>>();

	public static p b() {
		return ScoreloopManagerSingleton.get();
	}

	/** True while the player must still accept the terms. */
	public boolean a(Object unused) {
		return !termsAccepted;
	}

	public void a(Activity activity, Continuation continuation) {
		termsAccepted = true;
		if (continuation != null)
			continuation.withValue(Boolean.TRUE, null);
	}

	public void a(Double score, Integer mode) {
		scores(mode).add(score);
	}

	public void onGamePlayEnded(Double score, Integer mode) {
		a(score, mode);
	}

	List<Double> scores(int mode) {
		List<Double> list = scores.get(mode);
		if (list == null) {
			list = new ArrayList<Double>();
			scores.put(mode, list);
		}
		return list;
	}
}
