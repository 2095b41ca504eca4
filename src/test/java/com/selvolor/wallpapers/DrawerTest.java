/*
 * Drives the navigation drawer of a fully loaded HomeActivity through Robolectric. Each test taps
 * rows by position with click, then checks the tagged fragment, action bar state, alert or
 * outgoing intent that follows. The positions follow the row order asserted in the first test: 0
 * header, 1 wallpaper, 2 settings, 4 contact, 5 about, 6 rate, 7 more themes. Changing the drawer
 * order therefore breaks these tests and the tests in SettingsTest that reuse click.
 */
package com.selvolor.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.selvolor.wallpapers.drawer.NavDrawerItem;
import com.selvolor.wallpapers.drawer.NavMenuItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class DrawerTest extends AppTest {

	/**
	 * Fires the list's item click as a tap would, passing the row view, the position and the
	 * adapter id. ListView.getChildAt returns null for a row that is not laid out, so the view
	 * argument can be null.
	 */
	static void click(HomeActivity home, int position) {
		ListView list = (ListView) home.findViewById(R.id.left_drawer);
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	@Test
	public void drawerListsItemsInOrderWithTheThemesIcons() throws Exception {
		// Theme position 3 is the dark theme, as RulesTest checks. It is stored before the
		// activity starts, so the drawer is built with the dark icons asserted below.
		RuntimeEnvironment.getApplication().getSharedPreferences("app_theme", 0).edit().putInt("position", 3).commit();
		HomeActivity home = loadedHome();
		ListView list = (ListView) home.findViewById(R.id.left_drawer);
		String labels = "";
		for (int i = 0; i < list.getCount(); i++) {
			// Every label, the last included, is followed by a comma to match the expected string.
			labels += ((NavDrawerItem) list.getItemAtPosition(i)).getLabel() + ",";
		}
		assertEquals("Header,Wallpaper,Settings,App Info,Contact,About,Rate Wolz,More Themes,", labels);
		assertEquals(R.drawable.app_ic_slide_wallpaper_dark, ((NavMenuItem) list.getItemAtPosition(1)).getIcon());
		assertEquals(R.drawable.app_ic_slide_more_dark, ((NavMenuItem) list.getItemAtPosition(7)).getIcon());
	}

	@Test
	public void settingsContactAndAboutShowTheirScreensAndNamesAfterAFullView() throws Exception {
		HomeActivity home = loadedHome();
		// Opening a wallpaper and pressing Back first shows that the drawer still works after the
		// full view has replaced the grid and handed it back.
		WallpaperTest.open(home);
		WallpaperTest.choose(home, "Back");
		waitFor(home, "WallpaperFrag");
		// Indexed by drawer position, so tags[position] names the fragment each tapped row should
		// show; the nulls fill rows this test does not tap.
		String[] tags = { null, null, "SettingsFrag", null, "ContactFrag", "AboutFrag" };
		for (int position : new int[] { 2, 4, 5 }) {
			click(home, position);
			assertEquals(R.id.content_frame, waitFor(home, tags[position]).getId());
			assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, home.getActionBar().getNavigationMode());
			// The title is the tag without its Frag suffix, for example SettingsFrag gives
			// Settings.
			assertEquals(tags[position].replace("Frag", ""), home.getActionBar().getTitle());
		}
	}

	@Test
	public void wallpaperReloadsAndOfflineAlertsThenRetry() throws Exception {
		HomeActivity home = loadedHome();
		click(home, 4);
		waitFor(home, "ContactFrag");
		click(home, 1);
		waitFor(home, "WallpaperFrag");
		// The grid is shown again once before going offline, so the second tap on the Wallpaper
		// row is a reload that must raise the alert, whose positive button leads to RetryFragment.
		setOnline(false);
		click(home, 1);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Connection Found.", shadowOf(alert).getTitle());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(home, "RetryFragment");
	}

	@Test
	public void rateAndMoreThemesOpenTheStore() throws Exception {
		HomeActivity home = loadedHome();
		// Rows 6 and 7 start activities rather than fragments, so each check reads the data string
		// of the next started intent.
		click(home, 6);
		assertEquals("market://details?id=com.selvolor.wallpapers",
				shadowOf(home).getNextStartedActivity().getDataString());
		click(home, 7);
		assertEquals("https://play.google.com/store/apps/developer?id=Selvolor",
				shadowOf(home).getNextStartedActivity().getDataString());
	}
}
