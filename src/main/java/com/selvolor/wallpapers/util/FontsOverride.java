/*
 * Loads a font from the assets and stores it, through reflection, in the static Typeface field the
 * caller names, so later reads of that field get the new font. Any failure, such as a missing
 * asset or an unknown field name, is logged and sent to Crashlytics, and the field keeps its old
 * font.
 */
package com.selvolor.wallpapers.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default fonts with a font from the assets.
 */
public class FontsOverride {

	private static final String TAG = "FontsOverride";

	public static void setDefaultFont(Context context,
			String staticTypefaceFieldName, String fontAssetName) {
		try {
			final Typeface regular = Typeface.createFromAsset(
					context.getAssets(), fontAssetName);
			final Field staticField = Typeface.class
					.getDeclaredField(staticTypefaceFieldName);
			staticField.setAccessible(true);
			// A null target is used because the field is static.
			staticField.set(null, regular);
		} catch (Exception e) {
			Log.e(TAG, "setDefaultFont " + staticTypefaceFieldName, e);
			Crashlytics.logException(e);
		}
	}
}
