/*
 * Forwards each launch straight to HomeActivity and shows nothing of its own.
 */
package com.selvolor.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * The launcher entry: opens HomeActivity and finishes. Settings can disable it to hide the icon.
 */
public class LauncherActivity extends Activity {

	private final String TAG = "LauncherActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, HomeActivity.class));
		// Finishing right after starting HomeActivity keeps this activity off the back stack, so
		// Back from HomeActivity does not land here.
		finish();
	}
}
