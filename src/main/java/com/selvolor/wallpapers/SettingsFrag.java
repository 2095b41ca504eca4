/*
 * Settings screen that shows how much space cached and temporary wallpaper files use, lets the
 * user clear each, and fills three lists whose first row opens a choice dialog for app theme, grid
 * columns or removal. The sizes come from ThemeApp's static helpers, so ThemeApp.onCreate must
 * have run first. Each clear button calls the matching trim method and then reads the size again
 * into a second text view. Screen starts and list taps are reported to the analytics tracker, and
 * each dialog gets the currently stored choice index in its arguments.
 */
package com.selvolor.wallpapers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.MapBuilder;
import com.selvolor.wallpapers.util.AppThemeDialog;
import com.selvolor.wallpapers.util.ApplyTheme;
import com.selvolor.wallpapers.util.ColumnCount;
import com.selvolor.wallpapers.util.ColumnsDialog;
import com.selvolor.wallpapers.util.ListArrayAdapter;
import com.selvolor.wallpapers.util.RemoveApp;
import com.selvolor.wallpapers.util.RemoveDialog;

import java.util.ArrayList;
import java.util.Collections;

public class SettingsFrag extends Fragment {

	/**
	 * Sent as the "&cd" screen-name parameter of the app-view hit in onStart.
	 */
	final String TAG = "SettingsFrag";

	@Override
	public void onStart() {
		super.onStart();
		// Sends a hit each time the fragment starts, not once per creation, so coming back to this
		// screen counts again.
		ThemeApp.getGaTracker().send(
				MapBuilder.createAppView().set("&cd", TAG).build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater
				.inflate(R.layout.fragment_settings_list, container, false);
	}

	/**
	 * Formats a byte count with one decimal and a unit prefix, using powers of 1000 when si is
	 * true and 1024 otherwise. Values below the unit skip the prefix, so 999 with si gives "999
	 * B", and any negative count also lands in that branch.
	 */
	public static String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		String size;

		if (bytes < unit)
			size = bytes + " B";
		else {
			// The whole part of the log in base unit picks the prefix: for 1,500,000 with si,
			// log1000 is about 2.06, so exp is 2 and the result is "1.5 MB".
			int exp = (int) (Math.log(bytes) / Math.log(unit));
			// The index is exp-1 because exp is at least 1 here. The six prefixes reach exa, which
			// covers every positive long in either base.
			String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1)
					+ (si ? "" : "i");
			// With binary units, 2048 gives 2048/1024 = 2.0 and the prefix "Ki", so "2.0 KiB".
			size = String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
		}
		return size;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The views are looked up here because getView() only returns the inflated layout after
		// onCreateView has finished.
		ListView listview_theme_app = (ListView) getView().findViewById(
				R.id.listview_theme_app);
		ListView listview_columns = (ListView) getView().findViewById(
				R.id.listview_columns);
		ListView listview_remove = (ListView) getView().findViewById(
				R.id.listview_remove);

		final TextView cacheText = (TextView) getView().findViewById(
				R.id.cachetext);
		final TextView cacheTextUpdated = (TextView) getView().findViewById(
				R.id.cachetextupdated);
		Button cacheButton = (Button) getView().findViewById(R.id.cachebutton);

		final TextView appdirectoryText = (TextView) getView().findViewById(
				R.id.appdirectorytext);
		final TextView appdirectoryTextUpdated = (TextView) getView()
				.findViewById(R.id.appdirectorytextupdated);
		Button appdirectoryButton = (Button) getView().findViewById(
				R.id.appdirectorybutton);

		long cachesize = ThemeApp.getCacheSize();
		// The first readings use decimal units, so a 1500-byte cache reads "Current Cache Size 1.5
		// kB".
		cacheText.setText("Current Cache Size "
				+ humanReadableByteCount(cachesize, true));

		long appdirectorysize = ThemeApp.getDirectorySize();
		appdirectoryText.setText("Current Temp Size "
				+ humanReadableByteCount(appdirectorysize, true));

		cacheButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// trimCache deletes the internal and external cache folders and clears the image
				// loader caches, so the size read afterwards shows whatever is left.
				ThemeApp.trimCache(getActivity());
				Toast.makeText(getActivity(), "Cache Cleared Successfully",
						Toast.LENGTH_SHORT).show();
				// The labelled text is hidden and a second view shows the new size without the
				// label, so the two views swap rather than one being rewritten.
				cacheText.setVisibility(View.GONE);
				cacheTextUpdated.setVisibility(View.VISIBLE);
				long cachesize = ThemeApp.getCacheSize();
				cacheTextUpdated
						.setText(humanReadableByteCount(cachesize, true));
			}
		});

		appdirectoryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// trimDirectory removes the saved-wallpaper folder. Once that folder is gone,
				// getDirectorySize returns 0 because listFiles yields null.
				ThemeApp.trimDirectory();
				Toast.makeText(getActivity(), "Temp Cleared Successfully",
						Toast.LENGTH_SHORT).show();
				appdirectoryText.setVisibility(View.GONE);
				appdirectoryTextUpdated.setVisibility(View.VISIBLE);
				long appdirectorysize = ThemeApp.getDirectorySize();
				appdirectoryTextUpdated.setText(humanReadableByteCount(
						appdirectorysize, true));

			}
		});

		// The headers and detail lines of each section come from two string-array resources, and
		// both arrays are passed together to ListArrayAdapter.
		String[] header_theme_app = getResources().getStringArray(
				R.array.settings_theme_app);
		final ArrayList<String> list_theme_app = new ArrayList<String>();
		Collections.addAll(list_theme_app, header_theme_app);

		String[] header_columns = getResources().getStringArray(
				R.array.settings_columns);
		final ArrayList<String> list_headers = new ArrayList<String>();
		Collections.addAll(list_headers, header_columns);

		String[] header_remove = getResources().getStringArray(
				R.array.settings_remove);
		final ArrayList<String> list_remove = new ArrayList<String>();
		Collections.addAll(list_remove, header_remove);

		String[] details_theme_app = getResources().getStringArray(
				R.array.settings_details_theme_app);
		final ArrayList<String> list_details_theme_app = new ArrayList<String>();
		Collections.addAll(list_details_theme_app, details_theme_app);

		String[] details_columns = getResources().getStringArray(
				R.array.settings_details_columns);
		final ArrayList<String> list_details_columns = new ArrayList<String>();
		Collections.addAll(list_details_columns, details_columns);

		String[] details_remove = getResources().getStringArray(
				R.array.settings_details_remove);
		final ArrayList<String> list_details_remove = new ArrayList<String>();
		Collections.addAll(list_details_remove, details_remove);

		ListArrayAdapter adapter_theme_app = new ListArrayAdapter(
				getActivity(), header_theme_app, details_theme_app);
		listview_theme_app.setAdapter(adapter_theme_app);

		listview_theme_app.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The event is sent before the position check, so taps on any row are counted,
				// even rows that open nothing.
				ThemeApp.getGaTracker().send(
						MapBuilder.createEvent("ui_action", "button_press",
								"change_app_theme", null).build());
				// Only the first row opens a dialog. Other positions fall through and do nothing.
				switch (position) {
				case 0:
					getAppTheme();
					break;
				default:
					break;
				}
			}
		});

		ListArrayAdapter adapter_columns = new ListArrayAdapter(getActivity(),
				header_columns, details_columns);
		listview_columns.setAdapter(adapter_columns);

		listview_columns.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Counted for every row, as in the theme list. Only row 0 opens the columns
				// dialog.
				ThemeApp.getGaTracker().send(
						MapBuilder.createEvent("ui_action", "button_press",
								"change_columns", null).build());
				switch (position) {
				case 0:
					getColumns();
					break;
				default:
					break;
				}
			}
		});

		ListArrayAdapter adapter_remove = new ListArrayAdapter(getActivity(),
				header_remove, details_remove);
		listview_remove.setAdapter(adapter_remove);

		listview_remove.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Counted for every row. Only row 0 opens the remove dialog.
				ThemeApp.getGaTracker().send(
						MapBuilder.createEvent("ui_action", "button_press",
								"remove_app", null).build());
				switch (position) {
				case 0:
					getRemove();
					break;
				default:
					break;
				}
			}
		});

	}

	/**
	 * Reads the stored theme index from ApplyTheme and puts it in the "position" argument of
	 * AppThemeDialog, then shows the dialog under the manager tag "app_theme_radio".
	 */
	public void getAppTheme() {
		FragmentManager fm = getFragmentManager();
		AppThemeDialog alert_theme = new AppThemeDialog();
		Bundle b = new Bundle();
		int prefPosition = ApplyTheme.getSharedPref(getActivity());
		b.putInt("position", prefPosition);
		alert_theme.setArguments(b);
		alert_theme.show(fm, "app_theme_radio");
	}

	/**
	 * Works like getAppTheme, using ColumnCount's stored index and ColumnsDialog.
	 */
	public void getColumns() {
		FragmentManager fm = getFragmentManager();
		ColumnsDialog alert_columns = new ColumnsDialog();
		Bundle b = new Bundle();
		int prefPosition = ColumnCount.getSharedPref(getActivity());
		b.putInt("position", prefPosition);
		alert_columns.setArguments(b);
		alert_columns.show(fm, "columns_radio");
	}

	/**
	 * Works like getAppTheme, using RemoveApp's stored index and RemoveDialog.
	 */
	public void getRemove() {
		FragmentManager fm = getFragmentManager();
		RemoveDialog alert_remove = new RemoveDialog();
		Bundle b = new Bundle();
		int prefPosition = RemoveApp.getSharedPref(getActivity());
		b.putInt("position", prefPosition);
		alert_remove.setArguments(b);
		alert_remove.show(fm, "columns_radio");
	}
}
