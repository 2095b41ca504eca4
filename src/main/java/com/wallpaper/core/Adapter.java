/*
 * Generic BaseAdapter over any list whose rows are built by an OnGetViewListener. The listener
 * gets the position, the recycled view, the parent and one shared LayoutInflater. Count and items
 * come straight from the list, the position serves as the id, and drop-down rows go to a separate
 * callback.
 */
package com.wallpaper.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter that hands the building of its rows to an OnGetViewListener.
 */
public class Adapter extends BaseAdapter {

	public interface OnGetViewListener {
		public View getView(int position, View convertView, ViewGroup parent,
				LayoutInflater inflater);

		public View getViewDropDown(int position, View convertView,
				ViewGroup parent, LayoutInflater inflater);
	}

	private final OnGetViewListener mListener;
	/**
	 * Held as given, not copied, so later changes to the list show up in getCount and getItem; the
	 * adapter sends no change notice itself.
	 */
	private final List<?> mData;
	private final LayoutInflater mInflater;

	public Adapter(Context context, OnGetViewListener listener, List<?> data) {
		mListener = listener;
		mData = data;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return mListener.getView(position, convertView, parent, mInflater);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return mListener.getViewDropDown(position, convertView, parent, mInflater);
	}
}
