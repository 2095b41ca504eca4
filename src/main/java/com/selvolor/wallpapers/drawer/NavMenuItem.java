/*
 * Selectable drawer entry built through create. create turns the icon's drawable name into a
 * resource id once, so the adapter can set it directly. Type code 1 puts it in the adapter's item
 * layout, and its flag decides whether selecting it retitles the action bar.
 */
package com.selvolor.wallpapers.drawer;

import android.content.Context;

/**
 * A selectable drawer entry with an icon. The icon is given by its drawable name and resolved
 * to a resource id here; an unknown or null name gives 0 (no icon).
 */
public class NavMenuItem implements NavDrawerItem {

	public static final int ITEM_TYPE = 1;

	private int id;
	private String label;
	private int icon;
	private boolean updateActionBarTitle;

	private NavMenuItem() {
	}

	public static NavMenuItem create(int id, String label, String icon,
			boolean updateActionBarTitle, Context context) {
		NavMenuItem item = new NavMenuItem();
		item.id = id;
		item.label = label;
		// getIdentifier looks the name up among this package's drawables and returns 0 when none
		// matches. A null name skips the lookup, so the field stays 0 in either case.
		if (icon != null)
			item.icon = context.getResources().getIdentifier(icon, "drawable",
					context.getPackageName());
		item.updateActionBarTitle = updateActionBarTitle;
		return item;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getLabel() {
		return label;
	}

	public int getIcon() {
		return icon;
	}

	@Override
	public int getType() {
		return ITEM_TYPE;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean updateActionBarTitle() {
		return updateActionBarTitle;
	}
}
