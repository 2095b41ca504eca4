// Stand-in for the Google Analytics v3 tracker: logs each hit (android.util.Log) instead of sending it.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private static final String TAG = "GAV3";

	private final GoogleAnalytics analytics;
	private final String propertyId;

	Tracker(GoogleAnalytics analytics, String propertyId) {
		this.analytics = analytics;
		this.propertyId = propertyId;
	}

	public void send(Map<String, String> params) {
		if (analytics.isAppOptOut() || analytics.isDryRun()) {
			return;
		}
		if (analytics.getLogger().getLogLevel().compareTo(Logger.LogLevel.INFO) <= 0) {
			Log.i(TAG, "hit " + propertyId + " " + params);
		}
	}
}
