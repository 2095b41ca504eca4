/*
 * Base fragment that creates a grid, sets its column count from Settings, and sends clicks and
 * long clicks to the subclass, which also builds the cells through the Adapter callbacks. Data
 * arrives later through setData, which wraps the list in a new Adapter each time. setData needs
 * onCreateView to have run first, since the grid is created there.
 */
package com.wallpaper.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.selvolor.wallpapers.util.ColumnCount;
import com.wallpaper.core.com.jess.ui.TwoWayAdapterView;

import java.util.ArrayList;

/**
 * Fragment showing a list as a grid with the column count chosen in Settings. Subclasses build the
 * cells and receive the clicks.
 */
public abstract class GridFragment extends Fragment implements
		Adapter.OnGetViewListener, TwoWayAdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	private TwoWayAdapterView<?> mGrid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mGrid = new TwoWayAdapterView<Object>(getActivity());
		// The column count is read once per view creation, so a changed setting applies the next
		// time the view is built.
		mGrid.setNumColumns(ColumnCount.getColumnCount(getActivity()));
		mGrid.setOnItemClickListener(this);
		mGrid.setOnItemLongClickListener(this);
		return mGrid;
	}

	/**
	 * Each call replaces the whole adapter, so the grid redraws from the new list.
	 */
	public void setData(ArrayList<?> data) {
		mGrid.setAdapter(new Adapter(getActivity(), this, data));
	}
}
