/*
 * GridView whose click callback receives the grid itself, typed as TwoWayAdapterView. It does this
 * by wrapping the listener in a standard AdapterView.OnItemClickListener; long clicks and
 * everything else use GridView's own API.
 */
package com.wallpaper.core.com.jess.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid that reports item clicks through its own OnItemClickListener.
 */
public class TwoWayAdapterView<T> extends GridView {

	public interface OnItemClickListener {
		void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id);
	}

	public TwoWayAdapterView(Context context) {
		super(context);
	}

	/**
	 * Each call replaces the previous wrapper, so only the last listener is called.
	 */
	public void setOnItemClickListener(final OnItemClickListener listener) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(TwoWayAdapterView.this, view, position, id);
			}
		});
	}
}
