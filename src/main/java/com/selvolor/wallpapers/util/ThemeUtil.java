/*
 * Holds the current theme code in a shared static field, restarts an activity to apply a new one,
 * and maps the code to a style when an activity is created.
 */
package com.selvolor.wallpapers.util;

import android.app.Activity;
import android.content.Intent;

import com.selvolor.wallpapers.R;

public class ThemeUtil {
	
	/**
	 * This field is process-wide and not saved, so it is lost when the process ends; ApplyTheme's
	 * apply methods set it again from preferences.
	 */
	public static int sTheme;
	public final static int THEME_TRANS = 0;
	public final static int THEME_TRANS_DARK = 1;
	public final static int THEME_DARK = 2;
	public final static int THEME_WHITE = 3;
	
	public static void changeToTheme(Activity activity, int theme)
	{
		sTheme = theme;
		// Finishing and starting an intent for the same class relaunches the screen, so the new
		// style can be set before its views are created.
		activity.finish();
		activity.startActivity(new Intent(activity, activity.getClass()));
	}
	
	public static void onActivityCreateSetTheme(Activity activity)
	{
			switch (sTheme)
			{
			case THEME_TRANS:
					   activity.setTheme(R.style.AppThemeTrans_ExtendedActionBar);
					   break;
			case THEME_TRANS_DARK:
					   activity.setTheme(R.style.AppThemeTransDark_ExtendedActionBar);
					   break;
			case THEME_WHITE:
					   activity.setTheme(R.style.AppTheme_Light);
					   break;
			// default shares its branch with THEME_DARK, so any unknown code gets AppTheme.
			default:
			case THEME_DARK:
					   activity.setTheme(R.style.AppTheme);
					   break;
			}
	}
	
	public static void changeToPicker(Activity activity)
	{
		// Restarts the activity the same way as changeToTheme but leaves sTheme as it is.
		activity.finish();
		activity.startActivity(new Intent(activity, activity.getClass()));
	}

}
