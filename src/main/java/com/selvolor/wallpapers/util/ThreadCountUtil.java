/*
 * Sizes a thread pool as the processor count times 6.5, rounded and clamped to the range 5 to 25.
 */
package com.selvolor.wallpapers.util;

public class ThreadCountUtil {

	private static final String TAG = "ThreadCountUtil";

	private static final double RATIO = 6.5d;
	private static final int DEFAULT_MIN = 5;
	private static final int DEFAULT_MAX = 25;

	public static int getThreadCount() {

		// For example, 1 core gives 7 (6.5 rounds up), 2 give 13, and 4 give 26, which is capped
		// at 25.
		int minThreadsNeeded = (int) Math.round(Runtime.getRuntime().availableProcessors() * RATIO);
		
		if (minThreadsNeeded >= DEFAULT_MAX) {
			minThreadsNeeded = DEFAULT_MAX;
		}
		if (minThreadsNeeded <= DEFAULT_MIN) {
			minThreadsNeeded = DEFAULT_MIN;
		}
		
		return minThreadsNeeded;

	}

}
