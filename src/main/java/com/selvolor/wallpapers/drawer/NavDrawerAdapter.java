/*
 * Feeds the drawer's ListView from a fixed NavDrawerItem array and picks, for each row, the
 * header, section or item layout by the item's type. The view type reported to the list is that
 * same type code. Recycled views therefore only come back for rows of the same kind, which lets
 * getView reuse them without checking. Rows whose item is not enabled cannot be tapped.
 */
package com.selvolor.wallpapers.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolor.wallpapers.R;

/**
 * Drawer list adapter with one row layout per item kind. Only menu items can be selected.
 */
public class NavDrawerAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final int itemLayout;
	private final NavDrawerItem[] items;

	public NavDrawerAdapter(Context context, int itemLayout, NavDrawerItem[] items) {
		this.inflater = LayoutInflater.from(context);
		this.itemLayout = itemLayout;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public NavDrawerItem getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return items[position].getId();
	}

	@Override
	public int getViewTypeCount() {
		// Must be larger than every type code. The codes are 0, 1 and 2, and the list expects
		// types from 0 to this count minus one.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		return items[position].getType();
	}

	@Override
	public boolean areAllItemsEnabled() {
		// False makes the list ask isEnabled for each row, which keeps headers and sections from
		// being selected.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return items[position].isEnabled();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NavDrawerItem item = items[position];
		View view = convertView;
		switch (item.getType()) {
		case NavMenuHeader.HEADER_TYPE:
			if (view == null)
				view = inflater.inflate(R.layout.activity_drawer_header, parent, false);
			break;
		case NavMenuSection.SECTION_TYPE:
			if (view == null)
				view = inflater.inflate(R.layout.activity_drawer_section, parent, false);
			((TextView) view.findViewById(R.id.navmenusection_label)).setText(item.getLabel());
			break;
		// Any type other than header or section is treated as a NavMenuItem, so items reaching
		// this branch must be NavMenuItem instances for the icon cast.
		default:
			if (view == null)
				view = inflater.inflate(itemLayout, parent, false);
			((TextView) view.findViewById(R.id.navmenuitem_label)).setText(item.getLabel());
			((ImageView) view.findViewById(R.id.navmenuitem_icon))
					.setImageResource(((NavMenuItem) item).getIcon());
			break;
		}
		return view;
	}
}
