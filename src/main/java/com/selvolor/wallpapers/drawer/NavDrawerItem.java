/*
 * Common view of a drawer row. The adapter picks a layout by type and enables rows by isEnabled;
 * the activity uses the id and the title flag.
 */
package com.selvolor.wallpapers.drawer;

/**
 * A row of the navigation drawer: a header, a section title or a menu item.
 */
public interface NavDrawerItem {

	int getId();

	String getLabel();

	/** One of NavMenuHeader.HEADER_TYPE, NavMenuItem.ITEM_TYPE or NavMenuSection.SECTION_TYPE. */
	int getType();

	boolean isEnabled();

	boolean updateActionBarTitle();
}
