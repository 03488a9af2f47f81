/*
 * Mode comes from the "mode" extra, default 0; a sorted copy leaves the stored scores untouched,
 * and each is shown truncated to a whole number.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the leaderboard service's (Scoreloop) screen: lists the scores kept for the mode, highest first. */
public class LeaderboardsScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int mode = getIntent().getIntExtra("mode", 0);
		List<Double> list = new ArrayList<Double>(p.b().scores(mode));
		Collections.sort(list, Collections.reverseOrder());
		StringBuilder text = new StringBuilder("Leaderboard (stand-in), mode " + mode);
		if (list.isEmpty())
			text.append("\nNo scores yet");
		for (int i = 0; i < list.size(); i++)
			text.append("\n" + (i + 1) + ". " + list.get(i).longValue());
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
