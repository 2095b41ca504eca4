/*
 * Tests the wallpaper grid and the full view opened from it: thumbnails and columns, opening and
 * leaving a wallpaper, the size of the saved state, and the Save and Apply actions on both their
 * success and failure paths. open taps a grid item and waits until WallpaperFullFrag has a
 * drawable and its progress dialog is closed. choose delivers an options-menu item by title, which
 * is how Back, Save and Apply are reached here and in DrawerTest.
 */
package com.selvolor.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class WallpaperTest extends AppTest {

	@Test
	public void gridShowsThumbnailsInTheChosenColumnsAndSpinnerSwitches() throws Exception {
		// Column position 2 gives 3 columns on a phone, per RulesTest; the served first category
		// also happens to hold 3 wallpapers.
		RuntimeEnvironment.getApplication().getSharedPreferences("columns", 0).edit().putInt("position", 2).commit();
		final HomeActivity home = loadedHome();
		final GridView grid = (GridView) home.getSupportFragmentManager().findFragmentByTag("WallpaperFrag").getView();
		assertEquals(3, grid.getNumColumns());
		assertEquals(3, grid.getCount());
		// A thumbnail counts as done when its progress view is gone; only then does the ImageView
		// hold the loaded bitmap.
		idleUntil(() -> grid.getChildAt(0) != null
				&& grid.getChildAt(0).findViewById(R.id.progress).getVisibility() == View.GONE);
		// The portrait thumbnail, not the square placeholder
		Bitmap thumb = ((BitmapDrawable) ((ImageView) grid.getChildAt(0).findViewById(R.id.wp_thumb)).getDrawable()).getBitmap();
		assertTrue(thumb.getHeight() > thumb.getWidth());
		// The switch to category 1 is confirmed when the grid's first wallpaper name becomes
		// Night.
		home.getActionBar().setSelectedNavigationItem(1);
		idleUntil(() -> "Night".equals(ManifestTest.firstWallpaper(home)));
	}

	/** Opens the second wallpaper of the first category and waits for its image. */
	static WallpaperFullFrag open(HomeActivity home) throws Exception {
		GridView grid = (GridView) home.getSupportFragmentManager().findFragmentByTag("WallpaperFrag").getView();
		// Position 1 with id 1 is the second item, Ocean in the served manifest, as the title
		// check in the next test shows.
		grid.performItemClick(null, 1, 1);
		final WallpaperFullFrag full = (WallpaperFullFrag) waitFor(home, "WallpaperFullFrag");
		// The latest dialog is the full view's progress dialog, as the next test asserts, so
		// waiting for it to close means loading has ended.
		idleUntil(() -> full.mImageView.getDrawable() != null && !ShadowDialog.getLatestDialog().isShowing());
		return full;
	}

	static void choose(HomeActivity home, String title) {
		// The item carries only a title and no id, so the activity's handling must follow from the
		// title.
		RoboMenuItem item = new RoboMenuItem(home);
		item.setTitle(title);
		// FEATURE_OPTIONS_PANEL makes the call an options-menu selection.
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

	/** The state goes through the system's 1 MB binder buffer when the app is sent to the background. */
	@Test
	@Config(qualifiers = "xxhdpi")
	public void openWallpaperKeepsItsSavedStateUnderTheBinderLimit() throws Exception {
		ActivityController<HomeActivity> controller = startHome();
		waitFor(controller.get(), "WallpaperFrag");
		open(controller.get());
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		// Parcel.dataSize counts the bytes the saved Bundle flattens to, and the test fails at
		// 1024 * 1024 or more.
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		assertTrue(parcel.dataSize() < 1024 * 1024);
	}

	@Test
	public void saveWritesTheJpgAndToastsItsPath() throws Exception {
		HomeActivity home = loadedHome();
		open(home);
		choose(home, "Save");
		// The file is named after the wallpaper, Ocean, with a .jpg extension.
		final File file = new File(Environment.getExternalStorageDirectory(), "Selvolor/Wallpapers/wallpapers/Ocean.jpg");
		// The toast embeds the file's toString, its full path, so the text must match it exactly.
		idleUntil(() -> ("Wallpaper Saved To, " + file + "!").equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(file.length() > 0);
	}

	@Test
	public void applySetsTheSystemWallpaperAndCloses() throws Exception {
		final HomeActivity home = loadedHome();
		open(home);
		choose(home, "Apply");
		// Apply ends with the toast and a finishing activity, and the shadow WallpaperManager
		// records the bitmap set for the system screen.
		idleUntil(() -> "Wallpaper Set!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(home.isFinishing());
		assertNotNull(shadowOf(WallpaperManager.getInstance(home)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	@Test
	public void failedLoadClosesItsDialogAndApplySetsNothing() throws Exception {
		// The served manifest is reused with Ocean's image path pointed at a file that does not
		// exist, so only the full-size image fails to load.
		serve(new String(Files.readAllBytes(Paths.get("stubs/server/manifest.json")), "UTF-8")
				.replace("images/ocean", "images/missing"));
		HomeActivity home = loadedHome();
		open(home);
		choose(home, "Apply");
		// The dialog must already be closed right after Apply. The short sleep and idle give any
		// late work a chance to finish the activity or set a wallpaper before the negative checks.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());
		assertNull(shadowOf(WallpaperManager.getInstance(home)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	@Test
	public void applyImageWriteFailureToastsWithoutCrashing() throws Exception {
		HomeActivity home = loadedHome();
		WallpaperFullFrag full = open(home);
		// A file where the export folder belongs makes the write fail
		File dir = new File(Environment.getExternalStorageDirectory(), "Selvolor/Wallpapers/wallpapers");
		// Only the parent folders are made, then createNewFile puts a plain file at the export
		// folder's path.
		dir.getParentFile().mkdirs();
		dir.createNewFile();
		// applyImage is called directly instead of through the menu, and the failure must end in
		// the generic toast rather than an exception.
		full.applyImage();
		idleUntil(() -> "Something Went Wrong, Please Try Again!".equals(ShadowToast.getTextOfLatestToast()));
	}
}
