/*
 * Runs the real start path, with LauncherActivity handing its next intent to HomeActivity. It
 * prints the title, each category with the selected one marked, the grid's column count and every
 * wallpaper name, so the app can be looked at without a device.
 */
package com.selvolor.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.widget.GridView;

import com.wallpaper.core.NodeWallpaper;

import org.junit.Test;
import org.robolectric.Robolectric;


/** The README's start command: opens the app from its launcher and prints what the screen shows. */
public class ShowApp extends AppTest {

	@Test
	public void show() throws Exception {
		LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
				shadowOf(launcher).getNextStartedActivity()).setup().get();
		// Waits for either outcome; the printing below reads WallpaperFrag, so after a retry
		// screen that lookup returns null and the grid line throws.
		idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("WallpaperFrag") != null
						|| home.getSupportFragmentManager().findFragmentByTag("RetryFragment") != null);
		ActionBar ab = home.getActionBar();
		System.out.println("Title: " + ab.getTitle());
		// Category names come from mDataCat at the same index as the action bar's navigation
		// items.
		for (int i = 0; i < ab.getNavigationItemCount(); i++) {
			System.out.println("Category: " + home.mDataCat.get(i).name
					+ (i == ab.getSelectedNavigationIndex() ? " (selected)" : ""));
		}
		GridView grid = (GridView) home.getSupportFragmentManager().findFragmentByTag("WallpaperFrag").getView();
		System.out.println("Grid, " + grid.getNumColumns() + " columns:");
		for (int i = 0; i < grid.getCount(); i++) {
			System.out.println("  " + ((NodeWallpaper) grid.getItemAtPosition(i)).name);
		}
	}
}
