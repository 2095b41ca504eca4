/*
 * Fetches a url with HttpURLConnection inside an AsyncTask. doInBackground reads the whole body as
 * UTF-8 text, and onPostExecute, which runs on the main thread, passes it to the handler. Any
 * IOException, including a response code other than 200, is sent to Crashlytics and becomes a null
 * body. The handler therefore gets exactly one result per call: text or null.
 */
package com.wallpaper.core;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url off the main thread and hands the body (null on failure) to a RestClientHandler
 * on the main thread.
 */
public class RestClient {

	private static final String TAG = "RestClient";

	public static void get(Context context, final String url,
			final RestClientHandler handler) {
		Log.i(TAG, "get " + url);
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					// Runs off the main thread, because network access on the main thread is
					// refused by the platform.
					return download(url);
				} catch (IOException e) {
					Crashlytics.logException(e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(String body) {
				handler.onResult(body);
			}
		}.execute();
	}

	private static String download(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			// Only 200 counts as success; any other final code, such as 404 or 500, becomes an
			// IOException and so a null result.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			// Decoded only after all bytes are in, so a multi-byte character split across two
			// reads stays whole.
			return out.toString("UTF-8");
		} finally {
			// Runs on success and on failure, releasing the connection either way.
			connection.disconnect();
		}
	}
}
