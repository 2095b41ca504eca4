/*
 * Shows the About screen by inflating fragment_about. Each time the screen starts, it sends an
 * app-view hit labelled with TAG to the analytics tracker.
 */
package com.selvolor.wallpapers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.analytics.tracking.android.MapBuilder;

/**
 * The drawer's About screen: static text from the string resources.
 */
public class AboutFrag extends Fragment {

	private final String TAG = "AboutFrag";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		return inflater.inflate(R.layout.fragment_about, container, false);
	}

	@Override
	public void onStart() {
		Log.i(TAG, "onStart");
		super.onStart();
		// Runs on every start, not only the first, so coming back to the screen counts as another
		// view.
		ThemeApp.getGaTracker().send(
				MapBuilder.createAppView().set("&cd", TAG).build());
	}
}
