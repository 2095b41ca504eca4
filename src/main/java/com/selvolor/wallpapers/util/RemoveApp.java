/*
 * Saves and reads one integer, "position", in the "remove" preferences, defaulting to 1 when
 * unset. setSharedPref writes it synchronously with commit and does nothing else.
 */
package com.selvolor.wallpapers.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class RemoveApp {

	public static final String TAG = "RemoveApp";

	public static int getSharedPref(Context mAC){
		SharedPreferences sP = mAC.getSharedPreferences("remove",
                Context.MODE_PRIVATE);
		int position = sP.getInt("position", 1);
		return position;
	}
	
	public static void setSharedPref(Activity mAC,int position){
		SharedPreferences sP = mAC.getSharedPreferences("remove",
                Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sP.edit();
		e.putInt("position", position);
		e.commit();
	}
}
