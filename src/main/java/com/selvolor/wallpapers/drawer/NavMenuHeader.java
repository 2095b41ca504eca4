/*
 * Row built only through create. Its type code 0 sends it to the header layout, where the adapter
 * sets no text, so the label is never shown. It can never be selected and never retitles the
 * action bar.
 */
package com.selvolor.wallpapers.drawer;

/**
 * The drawer's top row showing the app's icon and name. It cannot be selected.
 */
public class NavMenuHeader implements NavDrawerItem {

	public static final int HEADER_TYPE = 0;

	private int id;
	private String label;

	/**
	 * Private, so instances come only from create.
	 */
	private NavMenuHeader() {
	}

	public static NavMenuHeader create(int id, String label) {
		NavMenuHeader header = new NavMenuHeader();
		header.id = id;
		header.label = label;
		return header;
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
		return HEADER_TYPE;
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
