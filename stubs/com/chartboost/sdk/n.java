package com.chartboost.sdk;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the ad service (Chartboost): show() opens a placeholder instead of an ad. */
public class n {

	private static n instance;
	private Context context;
	String appId;
	String appSignature;
	boolean started;

	public static n a(Context context) {
		if (instance == null)
			instance = new n();
		// The last caller's context: the menu passes itself again in onResume.
		instance.context = context;
		return instance;
	}

	public void a(String appId) {
		this.appId = appId;
	}

	public void b(String appSignature) {
		this.appSignature = appSignature;
	}

	public void d() {
		started = true;
	}

	public void show() {
		new AlertDialog.Builder(context)
				.setMessage("Ad (stand-in): this stands for the ad service's advert.")
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
