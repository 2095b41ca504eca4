/*
 * Row built only through create. Its type code 2 makes the adapter inflate the section layout and
 * show the label there. It can never be selected and never retitles the action bar.
 */
package com.selvolor.wallpapers.drawer;

/**
 * A section title in the drawer. It cannot be selected.
 */
public class NavMenuSection implements NavDrawerItem {

	public static final int SECTION_TYPE = 2;

	private int id;
	private String label;

	/**
	 * Private, so instances come only from create.
	 */
	private NavMenuSection() {
	}

	public static NavMenuSection create(int id, String label) {
		NavMenuSection section = new NavMenuSection();
		section.id = id;
		section.label = label;
		return section;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public int getType() {
		return SECTION_TYPE;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public boolean updateActionBarTitle() {
		return false;
	}
}
