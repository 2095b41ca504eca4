/*
 * Turns display metrics and screen layout into the usual Android bucket names, one method for
 * density and one for screen size.
 */
package com.selvolor.wallpapers.util;

import android.content.Context;
import android.content.res.Configuration;

public class GetDeviceInfo {
	
	public static String getDensityName(Context mAC) {
		float density = mAC.getResources().getDisplayMetrics().density;

		// The checks run from highest down, so each density falls into the largest bucket it
		// reaches. For example, 2.625 gives xhdpi, and anything under 1.0 gives ldpi.
		if (density >= 4.0) {
			return "xxxhdpi";
		}
		if (density >= 3.0) {
			return "xxhdpi";
		}
		if (density >= 2.0) {
			return "xhdpi";
		}
		if (density >= 1.5) {
			return "hdpi";
		}
		if (density >= 1.0) {
			return "mdpi";
		}
		return "ldpi";
	}
	
	public static String getSizeName(Context mAC) {
		int screenLayout = mAC.getResources().getConfiguration().screenLayout;
		screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

		// An undefined size or any size not listed falls through to "undefined".
		switch (screenLayout) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			return "small";
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			return "normal";
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			return "large";
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			return "xlarge";
		}
		return "undefined";
	}

}
