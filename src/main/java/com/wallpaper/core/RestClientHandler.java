/*
 * Turns the downloaded manifest text into categories and passes them to its listener. A null body
 * passes null straight through. A body that is not the expected JSON also gives null, after the
 * error goes to Crashlytics. Parsing is all or nothing, so one bad entry discards the whole
 * manifest.
 */
package com.wallpaper.core;

import com.crashlytics.android.Crashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the wallpaper manifest, a JSON array of categories, and answers the categories, or null
 * when the download failed or the manifest can't be read.
 */
public class RestClientHandler {

	public interface OnRestResponseHandler {
		public void onResponse(ArrayList<NodeCategory> response);
	}

	private final OnRestResponseHandler mListener;

	public RestClientHandler(OnRestResponseHandler listener) {
		mListener = listener;
	}

	public void onResult(String body) {
		mListener.onResponse(body == null ? null : parse(body));
	}

	static ArrayList<NodeCategory> parse(String body) {
		try {
			ArrayList<NodeCategory> categories = new ArrayList<NodeCategory>();
			// Expected shape: an array of objects with "name" and "wallpaperList", where each
			// wallpaper is an object with "name", "url" and "thumbUrl". getString and getJSONArray
			// throw when a key is missing, which ends in the null result.
			JSONArray array = new JSONArray(body);
			for (int i = 0; i < array.length(); i++) {
				JSONObject cat = array.getJSONObject(i);
				NodeCategory category = new NodeCategory();
				category.name = cat.getString("name");
				JSONArray walls = cat.getJSONArray("wallpaperList");
				for (int j = 0; j < walls.length(); j++) {
					JSONObject wall = walls.getJSONObject(j);
					NodeWallpaper wallpaper = new NodeWallpaper();
					wallpaper.name = wall.getString("name");
					wallpaper.url = wall.getString("url");
					wallpaper.thumbUrl = wall.getString("thumbUrl");
					category.wallpaperList.add(wallpaper);
				}
				categories.add(category);
			}
			return categories;
		} catch (JSONException e) {
			Crashlytics.logException(e);
			return null;
		}
	}
}
