/*
 * Exercises SettingsFrag inside a loaded HomeActivity: the theme, column and launcher-icon choices
 * made through its list dialogs, and the cache and temp sizes with their clear buttons.
 * openSettings reaches the fragment through drawer row 2. choose taps a settings row and confirms
 * a choice, and latestDialog returns the newest AlertDialog once one exists; together they replay
 * a user's steps. Each choice is judged by its effect elsewhere: the restarted activity's theme,
 * the grid's column count, or the package manager's state for the launcher component.
 */
package com.selvolor.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

public class SettingsTest extends AppTest {

	static SettingsFrag openSettings(HomeActivity home) throws Exception {
		DrawerTest.click(home, 2);
		return (SettingsFrag) waitFor(home, "SettingsFrag");
	}

	/** Taps the settings row, checks this choice in its dialog and presses OK. */
	static void choose(SettingsFrag settings, int listId, int choice) throws Exception {
		// Clearing the shadow's record first makes latestDialog find the dialog this tap opens,
		// not one left from an earlier step. The row itself is clicked as item 0 of its list, with
		// no view passed.
		ShadowAlertDialog.reset();
		((ListView) settings.getView().findViewById(listId)).performItemClick(null, 0, 0);
		AlertDialog dialog = latestDialog();
		dialog.getListView().setItemChecked(choice, true);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the OK handler posted before the caller checks its
		// effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog latestDialog() throws Exception {
		// The dialog is read only after the condition holds, so a dialog shown from posted work is
		// still found.
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void themeIsStoredAndTheActivityRestartsInIt() throws Exception {
		HomeActivity home = loadedHome();
		// Choice 2 is the white theme, per RulesTest. The activity finishes, and the restart
		// intent, built into a new activity, must give it AppTheme_Light.
		choose(openSettings(home), R.id.listview_theme_app, 2);
		assertTrue(home.isFinishing());
		Intent restart = shadowOf(home).getNextStartedActivity();
		HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
		assertEquals(R.style.AppTheme_Light, (int) shadowOf(restarted).callGetThemeResId());
	}

	@Test
	public void columnsChangeTheGrid() throws Exception {
		HomeActivity home = loadedHome();
		// Choice 0 is one column. The grid is then reopened from the drawer's Wallpaper row before
		// its column count is read.
		choose(openSettings(home), R.id.listview_columns, 0);
		DrawerTest.click(home, 1);
		GridView grid = (GridView) waitFor(home, "WallpaperFrag").getView();
		assertEquals(1, grid.getNumColumns());
	}

	@Test
	public void launcherIconHidesAndShows() throws Exception {
		HomeActivity home = loadedHome();
		SettingsFrag settings = openSettings(home);
		ComponentName launcher = new ComponentName(home, LauncherActivity.class);
		PackageManager pm = home.getPackageManager();
		int[] states = { PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.COMPONENT_ENABLED_STATE_ENABLED };
		// Each choice opens a second confirmation dialog whose positive button applies it. Choice
		// 0 must leave the launcher component disabled and choice 1 enabled again, in that order.
		for (int choice = 0; choice < 2; choice++) {
			choose(settings, R.id.listview_remove, choice);
			latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(states[choice], pm.getComponentEnabledSetting(launcher));
		}
	}

	@Test
	public void cacheAndTempSizesAreShownAndCleared() throws Exception {
		// A category with no wallpapers gives the image loader no thumbnails to fetch, so the
		// sizes below come from the files this test writes.
		serve("[{\"name\":\"Empty\",\"wallpaperList\":[]}]");
		HomeActivity home = loadedHome();
		File temp = new File(Environment.getExternalStorageDirectory(), "Selvolor/Wallpapers/wallpapers");
		temp.mkdirs();
		// With decimal units, 2,000,000 bytes reads as 2.0 MB and 1,500,000 as 1.5 MB, the same
		// rule RulesTest checks for humanReadableByteCount.
		write(new File(temp, "Forest.jpg"), 2000000);
		// Large enough that the loader's own folder entries don't change the rounded size
		write(new File(home.getCacheDir(), "cached"), 1500000);
		View view = openSettings(home).getView();
		assertEquals("Current Cache Size 1.5 MB", text(view, R.id.cachetext));
		assertEquals("Current Temp Size 2.0 MB", text(view, R.id.appdirectorytext));
		view.findViewById(R.id.cachebutton).performClick();
		view.findViewById(R.id.appdirectorybutton).performClick();
		assertEquals(View.GONE, view.findViewById(R.id.cachetext).getVisibility());
		assertEquals("0 B", text(view, R.id.cachetextupdated));
		assertEquals("0 B", text(view, R.id.appdirectorytextupdated));
		assertEquals(View.VISIBLE, view.findViewById(R.id.appdirectorytextupdated).getVisibility());
	}

	/**
	 * Writes size zero bytes in a single call, so the file's length is exactly size.
	 */
	static void write(File file, int size) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
