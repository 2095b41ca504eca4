/*
 * Application object that sets up process-wide services and offers static helpers for wallpaper
 * storage. onCreate stores the application context in a static field, works out the external cache
 * folder, overrides the default typefaces, starts the analytics tracker and sets up the shared
 * image loader to cache on disk in that folder. The static size and trim helpers and getGaTracker
 * all depend on that having run. The cache helpers measure and delete the internal cache and the
 * external cache folder; the directory helpers do the same for the saved-wallpaper folder, and
 * both delete through the recursive deleteDir. On the first launch it also picks a default grid
 * column count from the screen size.
 */
package com.selvolor.wallpapers;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.selvolor.wallpapers.util.ColumnCount;
import com.selvolor.wallpapers.util.FontsOverride;
import com.selvolor.wallpapers.util.ThreadCountUtil;

import java.io.File;

public class ThemeApp extends Application {
	private final String TAG = "ThemeApp";

	/**
	 * With true, hits would be built but not sent to the analytics servers.
	 */
	private static final boolean GA_IS_DRY_RUN = false;
	/**
	 * Seconds between batched dispatches of queued hits.
	 */
	private static final int GA_DISPATCH_PERIOD = 30;
	private static final Logger.LogLevel GA_LOG_VERBOSITY = Logger.LogLevel.INFO;
	private static final String GA_PROPERTY_ID = "UA-00000000-0";
	private static final String TAG2 = "ThemeApp";
	/**
	 * Key in the default shared preferences whose true value opts the user out of analytics. It is
	 * read at startup and watched by the listener.
	 */
	private static final String TRACKING_PREF_KEY = "trackingPreference";
	/**
	 * Static so fragments can reach it through getGaTracker. It stays null until initializeGa
	 * runs.
	 */
	private static Tracker mTracker;
	// Preferences hold listeners weakly, so the app keeps this one alive.
	private SharedPreferences.OnSharedPreferenceChangeListener listener;

	/**
	 * External folder used as the image loader's disk cache. getCacheSize and trimCache rebuild
	 * the same path by hand.
	 */
	private File cacheDir;
	/**
	 * Set by onCreate. The static helpers resolve folder names through it, so calling them before
	 * onCreate fails.
	 */
	private static Context context;
	protected static ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	@SuppressLint("CommitPrefEdits")
	public void onCreate() {
		Log.i(TAG, "onCreate");
		super.onCreate();
		// Must come first, because cacheDir below and every static helper read strings through
		// this context.
		this.context = getApplicationContext();
		// The path joins three string resources as main/theme/cache, the same layout the cache
		// helpers rebuild.
		cacheDir = StorageUtils.getOwnCacheDirectory(context, context
				.getResources().getString(R.string.main_external_storage_folder)
				+ "/"
				+ context.getResources().getString(
						R.string.theme_external_storage_folder)
				+ "/"
				+ context.getResources().getString(
						R.string.cache_external_storage_folder));
		overrideFonts();
		initializeGa();
		// Runs after cacheDir is set, since the disc cache setup is built from it.
		initImageLoader();
		SharedPreferences pref = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
		// The flag defaults to true, so a missing value counts as the first run.
		boolean firstrun = pref.getBoolean("firstrun", true);
		// Screen size classes are ordered constants, so the test for XLARGE or larger picks
		// extra-large screens. Those get 3 columns and all others get 2. The flag is then saved
		// with commit, so this block runs once per install.
		if (firstrun) {
			// run only when firstrun is true
			//set default columns based on screensize
			if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				ColumnCount.setColumns(3);
			} else {
				ColumnCount.setColumns(2);
			}
			//set to false once columns are selected
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
		}
	}

	public static ImageLoader getImageLoader() {
		return imageLoader;
	}

	public void initImageLoader() {
		// The loader is a process-wide singleton, and this guard keeps a second call from
		// reconfiguring it.
		if (!imageLoader.isInited()) {
			// UNIVERSAL IMAGE LOADER SETUP
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading(true).cacheInMemory(true)
					.cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888)
					.showImageForEmptyUri(R.drawable.ic_wallpaper_item_image)
					.showImageOnFail(R.drawable.ic_wallpaper_item_image)
					.build();

			// The thread count comes from ThreadCountUtil and the priority sits one below normal.
			// Cached files are named by a hash of the URI, and queued tasks run first-in
			// first-out.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					context)
					.threadPoolSize(ThreadCountUtil.getThreadCount())
					.threadPriority(Thread.NORM_PRIORITY - 1)
					.discCache(new UnlimitedDiscCache(cacheDir))
					.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.FIFO)
					.defaultDisplayImageOptions(options).build();
			imageLoader.init(config);
		}
	}

	private void initializeGa() {
		Log.i(TAG, "initializeGa");
		// Initialize the GoogleAnalytics singleton
		GoogleAnalytics mGa = GoogleAnalytics.getInstance(this);
		// Get or construct your tracker
		mTracker = mGa.getTracker(GA_PROPERTY_ID);
		// Set dispatch period
		GAServiceManager.getInstance().setLocalDispatchPeriod(
				GA_DISPATCH_PERIOD);
		// Set log level and whether or not GA is in dry run mode
		mGa.getLogger().setLogLevel(GA_LOG_VERBOSITY);
		mGa.setDryRun(GA_IS_DRY_RUN);
		SharedPreferences userPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Applies the saved opt-out choice at startup. A missing key leaves tracking on.
		mGa.setAppOptOut(userPrefs.getBoolean(TRACKING_PREF_KEY, false));
		// Applies the opt-out flag again whenever the tracking preference changes, so the choice
		// takes effect without a restart.
		listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override
			public void onSharedPreferenceChanged(
					SharedPreferences sharedPreferences, String key) {
				// Check if user toggled Google Analytics setting
				if (key.equals(TRACKING_PREF_KEY)) {
					// Set opt out flag according to user preference
					GoogleAnalytics.getInstance(getApplicationContext())
							.setAppOptOut(
									sharedPreferences.getBoolean(key, false));
				}
			}
		};
		userPrefs.registerOnSharedPreferenceChangeListener(listener);
	}

	public static Context getAppContext() {
		return ThemeApp.context;
	}

	public void overrideFonts() {
		Log.i(TAG, "overrideFonts");
		// Passes a built-in typeface name and a font file to FontsOverride. DEFAULT_BOLD gets
		// Roboto-Regular and the other four names get Roboto-Light.
		FontsOverride.setDefaultFont(this, "DEFAULT", "Roboto-Light.ttf");
		FontsOverride.setDefaultFont(this, "DEFAULT_BOLD", "Roboto-Regular.ttf");
		FontsOverride.setDefaultFont(this, "MONOSPACE", "Roboto-Light.ttf");
		FontsOverride.setDefaultFont(this, "SANS_SERIF", "Roboto-Light.ttf");
		FontsOverride.setDefaultFont(this, "SERIF", "Roboto-Light.ttf");
	}

	public static Tracker getGaTracker() {
		Log.i(TAG2, "getGaTracker");
		return mTracker;
	}

	/**
	 * Adds up the lengths of the wallpaper folder's direct entries only, without walking nested
	 * folders. A missing folder gives 0 because listFiles returns null.
	 */
	public static long getDirectorySize() {
		long size_walls = 0;
		File dir_walls = new File(Environment.getExternalStorageDirectory(),
				context.getResources().getString(
						R.string.main_external_storage_folder)
						+ "/"
						+ context.getResources().getString(
								R.string.theme_external_storage_folder)
						+ "/"
						+ context.getResources().getString(
								R.string.wallpaper_external_storage_folder));
		File[] files_walls = dir_walls.listFiles();
		if (files_walls != null) {
			for (File f : files_walls) {
				size_walls += f.length();
			}
		}

		return size_walls;
	}

	/**
	 * Deletes the wallpaper folder itself, not just its contents. Any exception is reported to
	 * Crashlytics instead of reaching the caller.
	 */
	public static void trimDirectory() {
		try {
			File dir_walls = new File(Environment.getExternalStorageDirectory(),
					context.getResources().getString(
							R.string.main_external_storage_folder)
							+ "/"
							+ context.getResources().getString(
									R.string.theme_external_storage_folder)
							+ "/"
							+ context.getResources().getString(
									R.string.wallpaper_external_storage_folder));
			if (dir_walls.isDirectory()) {
				deleteDir(dir_walls);
			}
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	/**
	 * @return The cache dir size
	 */
	public static long getCacheSize() {
		// The result is the internal cache's top-level entries plus the external cache folder's
		// top-level entries: for example, 200 bytes inside and 1300 outside return 1500.
		long size = 0;
		// cache dir
		for (File f : context.getCacheDir().listFiles()) {
			size += f.length();
		}
		long extSize = 0;
		// external cache dir
		File dir_cache = new File(Environment.getExternalStorageDirectory(),
				context.getResources().getString(
						R.string.main_external_storage_folder)
						+ "/"
						+ context.getResources().getString(
								R.string.theme_external_storage_folder)
						+ "/"
						+ context.getResources().getString(
								R.string.cache_external_storage_folder));
		// A missing external folder gives null here and adds 0.
		File[] files_cache = dir_cache.listFiles();
		if (files_cache != null) {
			for (File f : files_cache) {
				extSize += f.length();
			}
		}
		return size + extSize;
	}

	/**
	 * Deletes all the files within the cachedir and the images directory
	 */
	public static void trimCache(Context context) {
		// Uses the passed context for the internal cache, but rebuilds the external cache path the
		// same way getCacheSize does.
		try {
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
			File dir_cache = new File(
					Environment.getExternalStorageDirectory(),
					context.getResources().getString(
							R.string.main_external_storage_folder)
							+ "/"
							+ context.getResources().getString(
									R.string.theme_external_storage_folder)
							+ "/"
							+ context.getResources().getString(
									R.string.cache_external_storage_folder));
			if (dir_cache.isDirectory()) {
				deleteDir(dir_cache);
			}
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
		// The Universal Image Loader
		if (ImageLoader.getInstance().isInited()) {
			Log.i(TAG2, "ImageLoader.getInstance().isInited()");
			// This sits outside the try block, so the loader's memory and disc caches are cleared
			// even if a deletion above threw.
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiscCache();
		}
	}

	/**
	 * Deletes a directory A helper method to deleteDir files
	 * 
	 * @param dir
	 *            The directory to delete
	 * @return If all the files were deleted, return true (else false)
	 */
	public static boolean deleteDir(File dir) {
		// Works depth-first, deleting children before their parent. The first failure stops the
		// walk and returns false, leaving the remaining entries in place. A plain file skips the
		// loop and is deleted directly.
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// The directory is now empty so delete it
		return dir.delete();
	}

}
