// Stand-in for Google Analytics' EasyTracker, which no reachable registry serves: it only lets
// the activities report their start and stop, and sends nothing anywhere.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance(Context context) {
		return instance;
	}

	public void activityStart(Activity activity) { }

	public void activityStop(Activity activity) { }
}
