/*
 * Keeps the user's theme choice as an integer position, 0 to 3, in the "app_theme" preferences and
 * turns it into an Android style on a Context and a matching ThemeUtil.sTheme value.
 * applyThemeMain also fills a set of drawer icon names. setSharedPref saves a new position and
 * passes control to ThemeUtil.changeToTheme, which finishes and restarts the activity. The other
 * methods read the saved position again on each call. setTheme only affects views inflated after
 * it, so the apply methods must run before the content view is set. The drawer name fields are
 * static and shared, so they hold whatever the last applyThemeMain call set.
 */
package com.selvolor.wallpapers.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selvolor.wallpapers.R;

public class ApplyTheme {

	public static final String TAG = "ApplyTheme";
	/**
	 * Holds the last position read from preferences; each reading method overwrites it before
	 * branching on it.
	 */
	private static  int theme;
	/**
	 * These are drawable names, not resource ids. They stay null until applyThemeMain runs, and a
	 * position outside 0 to 3 leaves them unchanged.
	 */
	public static String drawer_home,drawer_wallpaper,drawer_rate,
	drawer_request,drawer_apply,drawer_comments,drawer_help,
	drawer_contact,drawer_more,drawer_about,drawer_settings,drawer_icons;

		
	public static int getSharedPref(Context mAC){
		SharedPreferences sP = mAC.getSharedPreferences("app_theme",
                Context.MODE_PRIVATE);
		// Defaults to 0 when nothing has been saved, so a fresh install uses the first style.
		int position = sP.getInt("position", 0);
		return position;
	}
	
	public static void setSharedPref(Activity mAC,int position){
		SharedPreferences sP = mAC.getSharedPreferences("app_theme",
                Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sP.edit();
		e.putInt("position", position);
		// commit writes synchronously, so the new value is stored before the activity restarts and
		// reads it again.
		e.commit();
		// Each matching branch restarts the activity. A position outside 0 to 3 is still stored
		// but causes no restart. Position 2 maps to THEME_WHITE and 3 to THEME_DARK, which
		// onActivityCreateSetTheme turns into the same styles applyTheme picks.
		if(position == 0){
					   ThemeUtil.changeToTheme(mAC, ThemeUtil.THEME_TRANS); 
		}
		if(position == 1){
					   ThemeUtil.changeToTheme(mAC, ThemeUtil.THEME_TRANS_DARK); 
		}
		if(position == 2){
					   ThemeUtil.changeToTheme(mAC, ThemeUtil.THEME_WHITE); 
		}
		if(position == 3){
					   ThemeUtil.changeToTheme(mAC, ThemeUtil.THEME_DARK); 
		}
	}
	
	public static void applyThemeMain(Context mAC){
		Log.i(TAG, "applyTheme");
		theme = getSharedPref(mAC);
		// Positions 0 and 2 use the light icon names and 1 and 3 the dark ones. The ifs are
		// independent, but only one can match a given value.
		if(theme == 0){
			 mAC.setTheme(R.style.AppThemeTrans_ExtendedActionBar);
			 ThemeUtil.sTheme = ThemeUtil.THEME_TRANS; 
			 drawer_home = "app_ic_slide_home_light";
			 drawer_about = "app_ic_slide_about_light";
			 drawer_apply = "app_ic_slide_apply_light";
			 drawer_comments = "app_ic_slide_comments_light";
			 drawer_contact = "app_ic_slide_contact_light";
			 drawer_help = "app_ic_slide_help_light";
			 drawer_icons = "app_ic_slide_icons_light";
			 drawer_more = "app_ic_slide_more_light";
			 drawer_rate = "app_ic_slide_rate_light";
			 drawer_request = "app_ic_slide_request_light";
			 drawer_settings = "app_ic_slide_settings_light";
			 drawer_wallpaper = "app_ic_slide_wallpaper_light";
			 
		}
		if(theme == 1){
			 mAC.setTheme(R.style.AppThemeTransDark_ExtendedActionBar);
			 ThemeUtil.sTheme = ThemeUtil.THEME_TRANS_DARK; 		
			 drawer_home = "app_ic_slide_home_dark";
			 drawer_about = "app_ic_slide_about_dark";
			 drawer_apply = "app_ic_slide_apply_dark";
			 drawer_comments = "app_ic_slide_comments_dark";
			 drawer_contact = "app_ic_slide_contact_dark";
			 drawer_help = "app_ic_slide_help_dark";
			 drawer_icons = "app_ic_slide_icons_dark";
			 drawer_more = "app_ic_slide_more_dark";
			 drawer_rate = "app_ic_slide_rate_dark";
			 drawer_request = "app_ic_slide_request_dark";
			 drawer_settings = "app_ic_slide_settings_dark";
			 drawer_wallpaper = "app_ic_slide_wallpaper_dark";

		}
		if(theme == 2){
			 mAC.setTheme(R.style.AppTheme_Light);
			 ThemeUtil.sTheme = ThemeUtil.THEME_WHITE; 		
			 drawer_home = "app_ic_slide_home_light";
			 drawer_about = "app_ic_slide_about_light";
			 drawer_apply = "app_ic_slide_apply_light";
			 drawer_comments = "app_ic_slide_comments_light";
			 drawer_contact = "app_ic_slide_contact_light";
			 drawer_help = "app_ic_slide_help_light";
			 drawer_icons = "app_ic_slide_icons_light";
			 drawer_more = "app_ic_slide_more_light";
			 drawer_rate = "app_ic_slide_rate_light";
			 drawer_request = "app_ic_slide_request_light";
			 drawer_settings = "app_ic_slide_settings_light";
			 drawer_wallpaper = "app_ic_slide_wallpaper_light";

		}
		if(theme == 3){
			 mAC.setTheme(R.style.AppTheme);
			 ThemeUtil.sTheme = ThemeUtil.THEME_DARK; 
			 drawer_home = "app_ic_slide_home_dark";
			 drawer_about = "app_ic_slide_about_dark";
			 drawer_apply = "app_ic_slide_apply_dark";
			 drawer_comments = "app_ic_slide_comments_dark";
			 drawer_contact = "app_ic_slide_contact_dark";
			 drawer_help = "app_ic_slide_help_dark";
			 drawer_icons = "app_ic_slide_icons_dark";
			 drawer_more = "app_ic_slide_more_dark";
			 drawer_rate = "app_ic_slide_rate_dark";
			 drawer_request = "app_ic_slide_request_dark";
			 drawer_settings = "app_ic_slide_settings_dark";
			 drawer_wallpaper = "app_ic_slide_wallpaper_dark";

		}

	}
	
	/**
	 * Uses the same style and ThemeUtil.sTheme mapping as applyThemeMain but does not touch the
	 * drawer name fields.
	 */
	public static void applyTheme(Context mAC){
		Log.i(TAG, "applyTheme");
		theme = getSharedPref(mAC);
		if(theme == 0){
			 mAC.setTheme(R.style.AppThemeTrans_ExtendedActionBar);
			 ThemeUtil.sTheme = ThemeUtil.THEME_TRANS; 
		}
		if(theme == 1){
			 mAC.setTheme(R.style.AppThemeTransDark_ExtendedActionBar);
			 ThemeUtil.sTheme = ThemeUtil.THEME_TRANS_DARK; 		
		}
		if(theme == 2){
			 mAC.setTheme(R.style.AppTheme_Light);
			 ThemeUtil.sTheme = ThemeUtil.THEME_WHITE; 		
		}
		if(theme == 3){
			 mAC.setTheme(R.style.AppTheme);
			 ThemeUtil.sTheme = ThemeUtil.THEME_DARK; 
		}

	}

	
	/**
	 * Only position 2 gets black; every other value, including unknown ones, gets white.
	 */
	public static int getIconEditTextColor(Context mAC){
		int color;
		theme = getSharedPref(mAC);
		switch (theme) {
		case 0:
			color = mAC.getResources().getColor(R.color.white);
			break;
		case 1:
			color = mAC.getResources().getColor(R.color.white);
			break;
		case 2:
			color = mAC.getResources().getColor(R.color.black);
			break;
		case 3:
			color = mAC.getResources().getColor(R.color.white);
			break;
		default:
			color = mAC.getResources().getColor(R.color.white);
			break;
		}
		return color;
	}
	
	/**
	 * Sets the style on the given Context and returns that same object. Unlike applyTheme, it
	 * leaves ThemeUtil.sTheme alone and falls back to AppTheme_Light for unknown positions.
	 */
	public static Context getMainTheme(Context mAC){
		theme = getSharedPref(mAC);
		switch (theme) {
		case 0:
			mAC.setTheme(R.style.AppThemeTrans_ExtendedActionBar);
			break;
		case 1:
			mAC.setTheme(R.style.AppThemeTransDark_ExtendedActionBar);
			break;
		case 2:
			mAC.setTheme(R.style.AppTheme_Light);
			break;
		case 3:
			mAC.setTheme(R.style.AppTheme);
			break;
		default:
			mAC.setTheme(R.style.AppTheme_Light);
			break;
		}
		return mAC;
	}
	
	// Applies the stored theme and returns the stored position (2 when unknown)
	public static int getTheme(Context mAC){
		int mTheme;
		theme = getSharedPref(mAC);
		switch (theme) {
		case 0:
			mAC.setTheme(R.style.AppThemeTrans_ExtendedActionBar);
			mTheme = ThemeUtil.THEME_TRANS;
			break;
		case 1:
			mAC.setTheme(R.style.AppThemeTransDark_ExtendedActionBar);
			mTheme = ThemeUtil.THEME_TRANS_DARK;

			break;
		case 2:
			mAC.setTheme(R.style.AppTheme_Light);
			mTheme = 2;

			break;
		case 3:
			mAC.setTheme(R.style.AppTheme);
			mTheme = 3;

			break;
		// For an unknown position the returned value is 2, while the style set is AppTheme, the
		// one position 3 uses.
		default:
			mTheme = 2;
			mAC.setTheme(R.style.AppTheme);
			break;
		}
		return mTheme;
	}

	public static int getDrawerIcon(Context mAC){
		theme = getSharedPref(mAC);
		int drawer;
		// Both transparent positions share the solid icon, and any value other than 0, 1 or 2 gets
		// the dark icon.
		if(theme == 0 || theme == 1) drawer = R.drawable.app_ic_drawer_solid;
		else if(theme == 2) drawer = R.drawable.app_ic_drawer_light;
		else if(theme == 3) drawer = R.drawable.app_ic_drawer_dark;
		else drawer = R.drawable.app_ic_drawer_dark;
		return drawer;
	}
	
	/**
	 * These getters return the static fields as they stand, so they give null until applyThemeMain
	 * has run once in the process.
	 */
	public static String getDrawer_apply() {
		return drawer_apply;
	}

	public static String getDrawer_wallpaper() {
		return drawer_wallpaper;
	}

	public static String getDrawer_icons() {
		return drawer_icons;
	}

	public static String getDrawer_request() {
		return drawer_request;
	}

	public static String getDrawer_contact() {
		return drawer_contact;
	}

	public static String getDrawer_about() {
		return drawer_about;
	}

	public static String getDrawer_help() {
		return drawer_help;
	}

	public static String getDrawer_rate() {
		return drawer_rate;
	}

	public static String getDrawer_more() {
		return drawer_more;
	}

	public static String getDrawer_comments() {
		return drawer_comments;
	}

	public static String getDrawer_home() {
		return drawer_home;
	}

	public static String getDrawer_settings() {
		return drawer_settings;
	}
	
}
