/*
 * Checks how HomeActivity reacts to the category manifest it downloads: a single category, no
 * connection, a missing or malformed file, an empty list, a set-wallpaper intent and a rotation.
 * Each test shapes what is served, either through serve or by deleting manifest.json under root,
 * before starting the activity. It then waits for the tagged fragment or toast that should follow.
 * firstWallpaper reads the first grid item and is shared with WallpaperTest.
 */
package com.selvolor.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.ActionBar;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import com.wallpaper.core.NodeWallpaper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ManifestTest extends AppTest {

	@Test
	public void oneCategoryIsTheTitleAndItsGridOpens() throws Exception {
		serve("[{\"name\":\"Solo\",\"wallpaperList\":[{\"name\":\"Forest\","
				+ "\"url\":\"http://localhost:8765/images/forest.png\","
				+ "\"thumbUrl\":\"http://localhost:8765/thumbs/forest.png\"}]}]");
		HomeActivity home = loadedHome();
		// With one category there is nothing to choose from, so its name becomes the title and the
		// action bar stays in standard mode, unlike the list navigation StartTest sees with two
		// categories.
		assertEquals("Solo", home.getActionBar().getTitle());
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, home.getActionBar().getNavigationMode());
	}

	@Test
	public void noConnectionShowsRetryThatLoadsOnceOnline() throws Exception {
		setOnline(false);
		HomeActivity home = startHome().get();
		Fragment retry = waitFor(home, "RetryFragment");
		assertEquals("No connection",
				((TextView) retry.getView().findViewById(R.id.retry_message)).getText().toString());
		// Connectivity comes back before the retry tap, so the second load succeeds and replaces
		// RetryFragment with WallpaperFrag.
		setOnline(true);
		retry.getView().findViewById(R.id.retry_button).performClick();
		waitFor(home, "WallpaperFrag");
	}

	@Test
	public void failedDownloadOrBadManifestShowsRetry() throws Exception {
		// Two failures are checked in turn: first no manifest file at all, then content that is
		// not valid JSON. Both must end at RetryFragment.
		new File(root, "manifest.json").delete();
		waitFor(startHome().get(), "RetryFragment");
		serve("{not a manifest");
		waitFor(startHome().get(), "RetryFragment");
	}

	@Test
	public void emptyManifestToasts() throws Exception {
		// An empty JSON array is valid but holds no category, and the test expects a toast for
		// that case.
		serve("[]");
		startHome();
		idleUntil(() -> "Empty Manifest!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void setWallpaperIntentLoadsTheManifest() throws Exception {
		ActivityController<HomeActivity> controller = startHome();
		waitFor(controller.get(), "WallpaperFrag");
		// newIntent delivers the intent to the running activity. Pending transactions are then run
		// at once, so LoadingFrag can be seen before the reload puts WallpaperFrag back.
		controller.newIntent(new Intent("android.intent.action.SET_WALLPAPER"));
		controller.get().getSupportFragmentManager().executePendingTransactions();
		assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("LoadingFrag"));
		waitFor(controller.get(), "WallpaperFrag");
	}

	@Test
	public void rotationKeepsCategoriesAndSelectionWithoutDownloading() throws Exception {
		ActivityController<HomeActivity> controller = startHome();
		waitFor(controller.get(), "WallpaperFrag");
		// Selecting the second category, whose first wallpaper is Night, gives the rotation a
		// non-default state to keep.
		controller.get().getActionBar().setSelectedNavigationItem(1);
		final HomeActivity first = controller.get();
		idleUntil(() -> "Night".equals(firstWallpaper(first)));
		// A second download would now show the retry screen.
		new File(root, "manifest.json").delete();
		controller.recreate();
		HomeActivity home = controller.get();
		waitFor(home, "WallpaperFrag");
		// The pause and second wait give a reload, had one started, time to fail on the deleted
		// manifest and show RetryFragment before the null check.
		Thread.sleep(500);
		waitFor(home, "WallpaperFrag");
		assertNull(home.getSupportFragmentManager().findFragmentByTag("RetryFragment"));
		// Two categories and the selected index 1 survive recreate even though the manifest is
		// gone, so they come from kept state and not a new download.
		assertEquals(2, home.mDataCat.size());
		assertEquals(1, home.getActionBar().getSelectedNavigationIndex());
		assertEquals("Night", firstWallpaper(home));
	}

	/**
	 * The root view of WallpaperFrag is cast to the GridView, and its first item is read as a
	 * NodeWallpaper; with no WallpaperFrag present the call throws NullPointerException.
	 */
	static String firstWallpaper(HomeActivity home) {
		GridView grid = (GridView) home.getSupportFragmentManager().findFragmentByTag("WallpaperFrag").getView();
		return ((NodeWallpaper) grid.getItemAtPosition(0)).name;
	}
}
