/*
 * Contract for the host activity. Extending OnNavigationListener lets the same object serve as the
 * action bar's navigation callback.
 */
package com.wallpaper.core;

import android.app.ActionBar;

/**
 * Implemented by the host activity: the fragments and the action bar spinner report picks here.
 */
public interface OnFragmentClickListener extends ActionBar.OnNavigationListener {

	public void onCategorySelected(NodeCategory node);

	public void onWallpaperSelected(NodeWallpaper node);

	public void configureActionBar();
}
