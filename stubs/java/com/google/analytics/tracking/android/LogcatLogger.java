// Stand-in for the Google Analytics v3 default logger: only holds the level that Tracker logs at.
package com.google.analytics.tracking.android;

class LogcatLogger implements Logger {
	private volatile LogLevel level = LogLevel.WARNING;

	@Override
	public void setLogLevel(LogLevel level) {
		this.level = level;
	}

	@Override
	public LogLevel getLogLevel() {
		return level;
	}
}
