/*
 * Placeholder screen that inflates fragment_loading. Each time it starts, it sends an app-view hit
 * labelled with TAG to the analytics tracker.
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
 * Shown while the wallpaper manifest downloads.
 */
public class LoadingFrag extends Fragment {

	private final String TAG = "LoadingFrag";

	@Override
	public void onStart() {
		Log.i(TAG, "onStart");
		super.onStart();
		// Runs on every start, so a second load after a retry is counted again.
		ThemeApp.getGaTracker().send(MapBuilder.createAppView().set("&cd", TAG).build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		return inflater.inflate(R.layout.fragment_loading, container, false);
	}
}
