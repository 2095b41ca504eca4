// Stand-in for Google Analytics v3: one instance holding the trackers, the logger, opt-out and dry run.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();
	private final Logger logger = new LogcatLogger();
	private volatile boolean dryRun;
	private volatile boolean appOptOut;

	private GoogleAnalytics() {
	}

	/**
	 * This stub ignores the context, unlike the library, which uses it to set up its dispatch
	 * service.
	 */
	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public synchronized Tracker getTracker(String propertyId) {
		Tracker tracker = trackers.get(propertyId);
		if (tracker == null) {
			tracker = new Tracker(this, propertyId);
			trackers.put(propertyId, tracker);
		}
		return tracker;
	}

	public Logger getLogger() {
		return logger;
	}

	public void setDryRun(boolean dryRun) {
		this.dryRun = dryRun;
	}

	boolean isDryRun() {
		return dryRun;
	}

	public void setAppOptOut(boolean optOut) {
		this.appOptOut = optOut;
	}

	boolean isAppOptOut() {
		return appOptOut;
	}
}
