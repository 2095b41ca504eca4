/*
 * Two-line list adapter: row i shows headers[i] above details[i] in a list_item_settings row,
 * reusing the recycled row when one is given. The row count comes from headers through the
 * superclass, so details needs at least as many entries as headers.
 */
package com.selvolor.wallpapers.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvolor.wallpapers.R;

/**
 * Shows each header with its detail line under it, one list_item_settings row per header.
 */
public class ListArrayAdapter extends ArrayAdapter<String> {

	private final Context context;
	private final String[] headers;
	private final String[] details;

	public ListArrayAdapter(Context context, String[] headers, String[] details) {
		// Passing headers to the superclass makes getCount return headers.length.
		super(context, R.layout.list_item_settings, headers);
		this.context = context;
		this.headers = headers;
		this.details = details;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			row = inflater.inflate(R.layout.list_item_settings, parent, false);
		}
		TextView header = (TextView) row.findViewById(R.id.list_header);
		TextView detail = (TextView) row.findViewById(R.id.list_detail);
		header.setText(headers[position]);
		detail.setText(details[position]);
		return row;
	}
}
