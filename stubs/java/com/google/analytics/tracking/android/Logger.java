// Stand-in for the Google Analytics v3 logger interface: only the log level.
package com.google.analytics.tracking.android;

public interface Logger {
	enum LogLevel { VERBOSE, INFO, WARNING, ERROR }

	void setLogLevel(LogLevel level);

	LogLevel getLogLevel();
}
