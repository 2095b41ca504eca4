package com.selvolor.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;

import com.selvolor.wallpapers.util.ColumnCount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
		HomeActivity home = controller.get();
		home.getSupportFragmentManager().executePendingTransactions();
		assertNotNull(home.getSupportFragmentManager().findFragmentByTag("LoadingFrag"));
		controller.start().postCreate(null).resume().visible();
		waitFor(home, "WallpaperFrag");
		ActionBar ab = home.getActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, ab.getNavigationMode());
		assertEquals(2, ab.getNavigationItemCount());
		assertEquals("Nature", home.mDataCat.get(ab.getSelectedNavigationIndex()).name);
	}
}
