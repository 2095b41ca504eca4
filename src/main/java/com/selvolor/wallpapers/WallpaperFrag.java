/*
 * Grid of wallpaper thumbnails built on GridFragment. The NodeWallpaper list arrives serialized in
 * the fragment's arguments under BUNDLE_TAG and is passed to the grid through setData. Each cell
 * loads its thumbnail with the shared image loader and shows a progress bar while it loads. Taps
 * are forwarded to the hosting activity through the OnFragmentClickListener that onAttach
 * captures.
 */
package com.selvolor.wallpapers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.analytics.tracking.android.MapBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.wallpaper.core.GridFragment;
import com.wallpaper.core.NodeWallpaper;
import com.wallpaper.core.OnFragmentClickListener;
import com.wallpaper.core.com.jess.ui.TwoWayAdapterView;

import java.util.ArrayList;

public class WallpaperFrag extends GridFragment {

	public static final String FRAGMENT_TAG = "WallpaperFrag";
	/**
	 * Argument key under which the creator stores a serializable ArrayList of NodeWallpaper before
	 * onActivityCreated runs.
	 */
	public static final String BUNDLE_TAG = "WallpaperFrag_data";

	private final String TAG = "WallpaperFrag";

	private ArrayList<NodeWallpaper> mDataWalls;
	private OnFragmentClickListener mListener;
	DisplayImageOptions options;

	public WallpaperFrag() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.i(TAG, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);

		// Keeps this instance, and the list it holds, across configuration changes.
		setRetainInstance(true);

		mDataWalls = (ArrayList<NodeWallpaper>) super.getArguments()
				.getSerializable(BUNDLE_TAG);
		// A missing or empty list is never passed to the grid.
		if ((mDataWalls != null) && !mDataWalls.isEmpty()) {
			super.setData(mDataWalls);
		}
	}

	// CONNECTS TO GOOGLE ANALYTICS
	@Override
	public void onStart() {
		Log.i(TAG, "onStart");
		super.onStart();
		ThemeApp.getGaTracker().send(
				MapBuilder.createAppView().set("&cd", TAG).build());
	}

	@Override
	public void onAttach(Activity activity) {
		Log.i(TAG, "onAttach");
		super.onAttach(activity);
		// A host that doesn't implement the interface leaves mListener null.
		if (activity instanceof OnFragmentClickListener) {
			mListener = (OnFragmentClickListener) activity;
		}
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		// Returning false leaves the long press unconsumed.
		return false;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent, LayoutInflater inflater) {
		final ViewHolder holder;
		// Recycled cells reuse the holder stored in their tag. New cells inflate the layout and
		// look up their child views once.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_wallpaper, parent,
					false);

			holder = new ViewHolder();
			if (convertView != null) {
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.wp_thumb);
				holder.progress = (ProgressBar) convertView
						.findViewById(R.id.progress);
				convertView.setTag(holder);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NodeWallpaper node = mDataWalls.get(position);

		// The listener shows the cell's progress bar when loading starts and hides it on both
		// failure and completion.
		ThemeApp.getImageLoader().displayImage(node.thumbUrl, holder.imageView,
				options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						holder.progress.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						holder.progress.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						holder.progress.setVisibility(View.GONE);
					}
				});

		return convertView;

	}

	@Override
	public View getViewDropDown(final int position, View convertView,
			final ViewGroup parent, LayoutInflater mInflater) {
		return null;
	}

	@Override
	public void onItemClick(TwoWayAdapterView<?> parent, View view,
			int position, long id) {
		Log.i(TAG, "onItemClick");
		// The position indexes mDataWalls directly, in the same order getView uses.
		mListener.onWallpaperSelected(mDataWalls.get(position));
	}

	private static class ViewHolder {
		ProgressBar progress;
		ImageView imageView;
	}
}
