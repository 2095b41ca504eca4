/*
 * Unit checks of rules that need only a Robolectric context: byte counts as text, the column count
 * for each stored choice by screen size, and the theme, settings icon name and drawer toggle
 * picked for each stored theme position. Each preference is written with commit before it is read,
 * so the code under test sees the new value at once.
 */
package com.selvolor.wallpapers;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.selvolor.wallpapers.util.ApplyTheme;
import com.selvolor.wallpapers.util.ColumnCount;
import com.selvolor.wallpapers.util.ThemeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void byteCountsUseTheUnitAndOneDecimal() {
		// Decimal units step by 1000 and binary units by 1024, with one decimal place: 1500 gives
		// 1.5 kB and 2048 gives 2.0 KiB, while 999 stays in bytes with no decimal.
		assertEquals("999 B", SettingsFrag.humanReadableByteCount(999, true));
		assertEquals("1.5 kB", SettingsFrag.humanReadableByteCount(1500, true));
		assertEquals("2.0 KiB", SettingsFrag.humanReadableByteCount(2048, false));
		assertEquals("3.0 GB", SettingsFrag.humanReadableByteCount(3000000000L, true));
	}

	/**
	 * Stores each position in the columns preferences in turn and returns the resulting counts,
	 * each followed by a space.
	 */
	static String columns(int... positions) {
		Context context = RuntimeEnvironment.getApplication();
		String counts = "";
		for (int position : positions) {
			context.getSharedPreferences("columns", 0).edit().putInt("position", position).commit();
			counts += ColumnCount.getColumnCount(context) + " ";
		}
		return counts;
	}

	@Test
	public void columnChoicesOnPhones() {
		// On a phone, positions 0 to 2 give 1 to 3 columns, and position 7, past those choices,
		// gives 2.
		assertEquals("1 2 3 2 ", columns(0, 1, 2, 7));
	}

	@Test
	@Config(qualifiers = "large")
	public void columnChoicesOnLargeScreens() {
		// The large qualifier shifts every choice up by one column, giving 2, 3 and 4.
		assertEquals("2 3 4 ", columns(0, 1, 2));
	}

	@Test
	public void themePositionsPickStyleAndDrawerIcons() {
		Context context = RuntimeEnvironment.getApplication();
		int[] themes = { ThemeUtil.THEME_TRANS, ThemeUtil.THEME_TRANS_DARK, ThemeUtil.THEME_WHITE, ThemeUtil.THEME_DARK };
		String[] icons = { "app_ic_slide_settings_light", "app_ic_slide_settings_dark", "app_ic_slide_settings_light", "app_ic_slide_settings_dark" };
		int[] toggles = { R.drawable.app_ic_drawer_solid, R.drawable.app_ic_drawer_solid, R.drawable.app_ic_drawer_light, R.drawable.app_ic_drawer_dark };
		// Positions 0 and 1 are the transparent themes and share the solid drawer toggle.
		// Positions 2 and 3 are white and dark, each with its own toggle, and the settings icon
		// alternates between light and dark.
		for (int position = 0; position < 4; position++) {
			context.getSharedPreferences("app_theme", 0).edit().putInt("position", position).commit();
			ApplyTheme.applyThemeMain(context);
			assertEquals(themes[position], ThemeUtil.sTheme);
			assertEquals(icons[position], ApplyTheme.getDrawer_settings());
			assertEquals(toggles[position], ApplyTheme.getDrawerIcon(context));
		}
	}
}
