/*
 * Covers startup: LauncherActivity forwarding to HomeActivity once ThemeApp has set up the image
 * loader, tracker and column count; LoadingFrag giving way to the category spinner; and the
 * analytics opt-out read from the default preferences. sendsHits checks tracking by sending an app
 * view and looking for the GAV3 log line that Tracker writes only when a hit gets through.
 */
package com.selvolor.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.selvolor.wallpapers.util.ColumnCount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends AppTest {

	@Test
	public void launcherOpensHomeWithThemeAppSetUp() {
		LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		assertTrue(ThemeApp.getImageLoader().isInited());
		assertNotNull(ThemeApp.getGaTracker());
		assertEquals(2, ColumnCount.getColumns());
	}

	@Test
	public void loadsCategoriesIntoSpinner() throws Exception {
		// Only create has run, and the pending transactions are executed by hand, so LoadingFrag
		// can be seen before the rest of the lifecycle lets the load finish.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
		HomeActivity home = controller.get();
		home.getSupportFragmentManager().executePendingTransactions();
		assertNotNull(home.getSupportFragmentManager().findFragmentByTag("LoadingFrag"));
		controller.start().postCreate(null).resume().visible();
		waitFor(home, "WallpaperFrag");
		ActionBar ab = home.getActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, ab.getNavigationMode());
		assertEquals(2, ab.getNavigationItemCount());
		// The selected navigation index is mapped to mDataCat by position to get the category's
		// name.
		assertEquals("Nature", home.mDataCat.get(ab.getSelectedNavigationIndex()).name);
	}

	/** Whether a hit sent now reaches the analytics stand-in, which logs it. */
	static boolean sendsHits() {
		// Clearing the log first makes the result depend only on this send.
		ShadowLog.clear();
		ThemeApp.getGaTracker().send(MapBuilder.createAppView().build());
		// Tracker logs only when opt-out and dry run are off and the logger level is INFO or
		// VERBOSE. The stub logger starts at WARNING, so true here also shows that the level was
		// lowered.
		return !ShadowLog.getLogsForTag("GAV3").isEmpty();
	}

	@Test
	public void trackingOptOutIsReadAtStartAndFollowsLaterChanges() {
		ThemeApp app = (ThemeApp) RuntimeEnvironment.getApplication();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		prefs.edit().putBoolean("trackingPreference", true).commit();
		// A new process starts opted in, until the app reads the stored choice
		GoogleAnalytics.getInstance(app).setAppOptOut(false);
		// Running onCreate again reads trackingPreference as true and must turn opt-out on, so the
		// next hit is dropped.
		app.onCreate();
		assertFalse(sendsHits());
		// SharedPreferences keeps change listeners only weakly, so collecting garbage here shows
		// the app holds its listener strongly enough for the next change to reach it.
		System.gc();
		// Writing false afterwards must clear opt-out through that listener, without another
		// onCreate.
		prefs.edit().putBoolean("trackingPreference", false).commit();
		assertTrue(sendsHits());
	}
}
