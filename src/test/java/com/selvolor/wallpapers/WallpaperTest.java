package com.selvolor.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class WallpaperTest extends AppTest {

	@Test
	public void gridShowsThumbnailsInTheChosenColumnsAndSpinnerSwitches() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("columns", 0).edit().putInt("position", 2).commit();
		final HomeActivity home = loadedHome();
		final GridView grid = (GridView) home.getSupportFragmentManager().findFragmentByTag("WallpaperFrag").getView();
		assertEquals(3, grid.getNumColumns());
		assertEquals(3, grid.getCount());
		idleUntil(() -> grid.getChildAt(0) != null
				&& grid.getChildAt(0).findViewById(R.id.progress).getVisibility() == View.GONE);
		// The portrait thumbnail, not the square placeholder
		Bitmap thumb = ((BitmapDrawable) ((ImageView) grid.getChildAt(0).findViewById(R.id.wp_thumb)).getDrawable()).getBitmap();
		assertTrue(thumb.getHeight() > thumb.getWidth());
		home.getActionBar().setSelectedNavigationItem(1);
		idleUntil(() -> "Night".equals(ManifestTest.firstWallpaper(home)));
	}

	/** Opens the second wallpaper of the first category and waits for its image. */
	static WallpaperFullFrag open(HomeActivity home) throws Exception {
		GridView grid = (GridView) home.getSupportFragmentManager().findFragmentByTag("WallpaperFrag").getView();
		grid.performItemClick(null, 1, 1);
		final WallpaperFullFrag full = (WallpaperFullFrag) waitFor(home, "WallpaperFullFrag");
		idleUntil(() -> full.mImageView.getDrawable() != null && !ShadowDialog.getLatestDialog().isShowing());
		return full;
	}

	static void choose(HomeActivity home, String title) {
		RoboMenuItem item = new RoboMenuItem(home);
		item.setTitle(title);
		home.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
	}

	@Test
	public void wallpaperOpensFullScreenAndBackReturnsToGrid() throws Exception {
		HomeActivity home = loadedHome();
		open(home);
		assertEquals("Ocean", home.getActionBar().getTitle());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		choose(home, "Back");
		waitFor(home, "WallpaperFrag");
	}

	@Test
	public void saveWritesTheJpgAndToastsItsPath() throws Exception {
		HomeActivity home = loadedHome();
		open(home);
		choose(home, "Save");
		final File file = new File(Environment.getExternalStorageDirectory(), "Selvolor/Wallpapers/wallpapers/Ocean.jpg");
		idleUntil(() -> ("Wallpaper Saved To, " + file + "!").equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(file.length() > 0);
	}

	@Test
	public void applySetsTheSystemWallpaperAndCloses() throws Exception {
		final HomeActivity home = loadedHome();
		open(home);
		choose(home, "Apply");
		idleUntil(() -> "Wallpaper Set!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(home.isFinishing());
		assertNotNull(shadowOf(WallpaperManager.getInstance(home)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}
}
