// Stand-in for the Google Analytics v3 dispatcher: keeps the dispatch period, sends nothing.
package com.google.analytics.tracking.android;

public class GAServiceManager {
	private static final GAServiceManager instance = new GAServiceManager();

	private volatile int dispatchPeriod = 1800;

	private GAServiceManager() {
	}

	public static GAServiceManager getInstance() {
		return instance;
	}

	public void setLocalDispatchPeriod(int seconds) {
		dispatchPeriod = seconds;
	}
}
