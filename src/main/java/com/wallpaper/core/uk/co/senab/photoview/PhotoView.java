package com.wallpaper.core.uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image view of the full screen wallpaper.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
