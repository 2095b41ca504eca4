/*
 * Shows an error message with a Retry button. The message travels in the fragment's arguments, so
 * it survives the fragment being re-created. Retry asks HomeActivity to load the data again.
 */
package com.selvolor.wallpapers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.MapBuilder;

/**
 * Shows why the wallpapers could not be loaded, with a Retry button that loads them again.
 */
public class RetryFrag extends Fragment {

	private final String TAG = "RetryFrag";
	private static final String KEY_MESSAGE = "message";

	/**
	 * Gives the generic message when the caller has no specific reason to show.
	 */
	public static RetryFrag getFragmentWithMessage() {
		return getFragmentWithMessage("Could not load the wallpapers");
	}

	public static RetryFrag getFragmentWithMessage(String message) {
		RetryFrag fragment = new RetryFrag();
		Bundle args = new Bundle();
		args.putString(KEY_MESSAGE, message);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onStart() {
		Log.i(TAG, "onStart");
		super.onStart();
		ThemeApp.getGaTracker().send(MapBuilder.createAppView().set("&cd", TAG).build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		// The text comes from the arguments, so the fragment must be built through
		// getFragmentWithMessage; without arguments, getArguments() is null here.
		View view = inflater.inflate(R.layout.fragment_retry, container, false);
		((TextView) view.findViewById(R.id.retry_message)).setText(getArguments()
				.getString(KEY_MESSAGE));
		// The cast needs the host to be HomeActivity, and loadData is called with null as its
		// argument.
		view.findViewById(R.id.retry_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((HomeActivity) getActivity()).loadData(null);
					}
				});
		return view;
	}
}
