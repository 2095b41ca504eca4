package com.wallpaper.core.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Builds a request to the device's crop activity and starts it for a result.
 */
public class Crop {

	public static final int REQUEST_CROP = 6709;

	private final Intent mIntent = new Intent("com.android.camera.action.CROP");

	public Crop(Uri source) {
		mIntent.setDataAndType(source, "image/*");
	}

	public Crop output(Uri output) {
		mIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		// Returning this lets the options be chained before start.
		return this;
	}

	public Crop withAspect(int x, int y) {
		mIntent.putExtra("aspectX", x);
		mIntent.putExtra("aspectY", y);
		return this;
	}

	public Crop withMaxSize(int width, int height) {
		mIntent.putExtra("outputX", width);
		mIntent.putExtra("outputY", height);
		return this;
	}

	public void start(Activity activity) {
		activity.startActivityForResult(mIntent, REQUEST_CROP);
	}
}
