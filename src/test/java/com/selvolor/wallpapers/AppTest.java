/*
 * Base for Robolectric tests that run the app against a local stub wallpaper server. Once per
 * class, the stub files are copied into a temporary directory that the server serves. Before each
 * test, the manifest there is reset from stubs/server, so a test can call serve to change it
 * without affecting the others. Helpers drive the main looper until a fragment is resumed, start
 * HomeActivity, and switch the shadow network between online and offline.
 */
package com.selvolor.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.selvolor.stubs.WallpaperServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/** Runs the app against the stub wallpaper server, serving a copy of stubs/server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static WallpaperServer server;
	static File root;

	@BeforeClass
	public static void startServer() throws Exception {
		root = Files.createTempDirectory("server").toFile();
		// The empty name copies the top-level files, then images and thumbs; nested directories
		// are skipped by the isFile check. Each of these directories must exist under
		// stubs/server.
		for (String dir : new String[] { "", "images", "thumbs" }) {
			new File(root, dir).mkdirs();
			for (File f : new File("stubs/server", dir).listFiles()) {
				if (f.isFile()) {
					Files.copy(f.toPath(), new File(root, dir + "/" + f.getName()).toPath());
				}
			}
		}
		server = WallpaperServer.start(WallpaperServer.DEFAULT_PORT, root);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void restoreManifest() throws Exception {
		// Resetting before every test undoes any manifest a previous test served.
		serve(new String(Files.readAllBytes(Paths.get("stubs/server/manifest.json")), "UTF-8"));
	}

	/** Serves this text as the manifest. */
	static void serve(String manifest) throws Exception {
		Files.write(new File(root, "manifest.json").toPath(), manifest.getBytes("UTF-8"));
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static void idleUntil(Callable<Boolean> condition) throws Exception {
		// 500 rounds with a 20 ms sleep give about ten seconds. The sleep gives work on other
		// threads, such as the download, time to post its result before the looper runs again.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("condition not reached");
	}

	/** Runs the main looper until the fragment with this tag is resumed, and returns it. */
	static Fragment waitFor(final FragmentActivity activity, final String tag) throws Exception {
		idleUntil(() -> {
			Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
			// Waits for isResumed, not just for the fragment to be found, so its view exists and
			// onStart has run.
			return f != null && f.isResumed();
		});
		return activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	static ActivityController<HomeActivity> startHome() {
		return Robolectric.buildActivity(HomeActivity.class).setup();
	}

	/** Starts HomeActivity and waits for the first category's grid. */
	static HomeActivity loadedHome() throws Exception {
		HomeActivity home = startHome().get();
		waitFor(home, "WallpaperFrag");
		return home;
	}

	static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline means no active network at all, which NetworkUtil.getNetworkState reads as
		// false.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
	}
}
