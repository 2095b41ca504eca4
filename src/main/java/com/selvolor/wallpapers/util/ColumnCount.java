/*
 * Stores a column choice, position 0 to 2 with a default of 1, in the "columns" preferences and
 * turns it into a grid column count that depends on screen size. Large and bigger screens get one
 * column more than smaller ones for the same position. getColumnCount computes the count afresh
 * from preferences, while setSharedPref also caches it in a static field that getColumns reads.
 */
package com.selvolor.wallpapers.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

public class ColumnCount {

	public static final String TAG = "ColumnCount";

	public static int getColumns(){
		Log.i(TAG, "getColumns");		
		return columns;
	}
	
	public static void setColumns(int mColumn){
		Log.i(TAG, "getColumns");
		columns = mColumn;
	}
	
	/**
	 * This cached count stays 0 until setSharedPref or setColumns stores a value, and an
	 * out-of-range position leaves it unchanged.
	 */
	private static int columns;
	private final static String TAG2 = "ColumnCount";
	public static int getSharedPref(Context mAC){

		SharedPreferences sP = mAC.getSharedPreferences("columns",
                Context.MODE_PRIVATE);
		int position = sP.getInt("position", 1);
		return position;
	}
	
	public static int getColumnCount(Context mAC){
		// This is the result for a position outside 0 to 2: 2 columns on either screen size.
		int columns = 2;

		SharedPreferences sP = mAC.getSharedPreferences("columns",
                Context.MODE_PRIVATE);
		int position = sP.getInt("position", 1);
		// For example, position 1 gives 3 columns on a large screen and 2 on a normal phone.
		if ((mAC.getResources().getConfiguration().screenLayout &
	            Configuration.SCREENLAYOUT_SIZE_MASK) 
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			switch (position) {
			case 0:
				columns = 2;
				break;
			case 1:
				columns = 3;
				break;
			case 2:
				columns = 4;
				break;
			}
		}
		else {
			switch (position) {
			case 0:
				columns = 1;
				break;
			case 1:
				columns = 2;
				break;
			case 2:
				columns = 3;
				break;
			}
		}
		return columns;
	}
	
	public static void setSharedPref(Activity mAC,int position){
		SharedPreferences sP = mAC.getSharedPreferences("columns",
                Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sP.edit();
		e.putInt("position", position);
		e.commit();
		if ((mAC.getResources().getConfiguration().screenLayout &
	            Configuration.SCREENLAYOUT_SIZE_MASK) 
	            >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			switch (position) {
			case 0:
				setColumns(2);
				break;
			case 1:
				setColumns(3);
				break;
			case 2:
				setColumns(4);
				break;
			}
		}
		else {
			switch (position) {
			case 0:
				setColumns(1);
				break;
			case 1:
				setColumns(2);
				break;
			case 2:
				setColumns(3);
				break;
			}
		}
	}
}
