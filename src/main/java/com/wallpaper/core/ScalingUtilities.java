/*
 * Resizes a bitmap with filtering, reordering its arguments into createScaledBitmap's
 * width-then-height order.
 */
package com.wallpaper.core;

import android.graphics.Bitmap;

public class ScalingUtilities {

	/**
	 * The bitmap scaled to the given size, height first.
	 */
	public static Bitmap performResize(Bitmap bitmap, int height, int width) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
