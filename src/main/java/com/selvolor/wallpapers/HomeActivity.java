package com.selvolor.wallpapers;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.selvolor.wallpapers.drawer.AbstractNavDrawerActivity;
import com.selvolor.wallpapers.drawer.NavDrawerActivityConfiguration;
import com.selvolor.wallpapers.drawer.NavDrawerAdapter;
import com.selvolor.wallpapers.drawer.NavDrawerItem;
import com.selvolor.wallpapers.drawer.NavMenuHeader;
import com.selvolor.wallpapers.drawer.NavMenuItem;
import com.selvolor.wallpapers.drawer.NavMenuSection;
import com.selvolor.wallpapers.util.AppThemeDialog;
import com.selvolor.wallpapers.util.ApplyTheme;
import com.selvolor.wallpapers.util.ColumnCount;
import com.selvolor.wallpapers.util.ColumnsDialog;
import com.selvolor.wallpapers.util.ProgressDialogCrop;
import com.selvolor.wallpapers.util.RemoveApp;
import com.selvolor.wallpapers.util.RemoveDialog;
import com.wallpaper.core.Adapter;
import com.wallpaper.core.CurrentPixels;
import com.wallpaper.core.NetworkUtil;
import com.wallpaper.core.NodeCategory;
import com.wallpaper.core.NodeWallpaper;
import com.wallpaper.core.OnFragmentClickListener;
import com.wallpaper.core.RestClient;
import com.wallpaper.core.RestClientHandler;
import com.wallpaper.core.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AbstractNavDrawerActivity implements
		RemoveDialog.AlertPositiveListener_remove, RestClientHandler.OnRestResponseHandler,
		AppThemeDialog.AlertPositiveListener_app_theme,
		ColumnsDialog.AlertPositiveListener_columns, OnFragmentClickListener,
		WallpaperFullFrag.TaskCallbacks, Adapter.OnGetViewListener, 
		FragmentManager.OnBackStackChangedListener {

	private final String TAG = "HomeActivity";
	private final String KEY_LIST_DATA = "list_cache";
	private final String KEY_LIST_POSITION = "list_position";
	public static FragmentActivity activity;
	private ProgressDialog wallpaperLoading;
	private ProgressDialog wallpaperCrop;
	public ArrayList<NodeCategory> mDataCat;
	private boolean mIgnoreSelection = false;
	private int mPosition = -1;
	private FragmentManager fm = getSupportFragmentManager();
	private final int FLAG_SHOW = 1;
	private final int FLAG_HIDE = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate");

		// Check the shared preferences to see if the user wants to
		// apply a different theme to the application. (must be done before onCreate)
		ApplyTheme.applyThemeMain(this);
		super.onCreate(savedInstanceState);
		// Registered here so that returning to an empty back stack rebuilds the action bar.
		super.getSupportFragmentManager().addOnBackStackChangedListener(this);
		Crashlytics.start(this);
		// Kept in a static field so code outside this class can reach the current activity.
		activity = this;

		loadData(savedInstanceState);

		if (getIntent().getAction() != null)
			handleIntent(getIntent());
	}

    public void loadData(Bundle savedInstanceState) {
        Log.i(TAG, "loadData");
        // Check to make sure that there is an internet connection
        if (!NetworkUtil.getNetworkState(this)) {
            Fragment fragment = RetryFrag.getFragmentWithMessage("No connection");
            addFragment(fragment, "RetryFragment", true);
        } else if ((savedInstanceState != null) && (savedInstanceState.get(KEY_LIST_DATA) != null)) {
            Log.i(TAG, "savedInstanceState != null");
            mDataCat = (ArrayList<NodeCategory>) savedInstanceState.get(KEY_LIST_DATA);
            mPosition = savedInstanceState.getInt(KEY_LIST_POSITION);
            Log.i("mPosition = ", Integer.toString(mPosition));
            if (mPosition != -1) {
                Log.i(TAG, "mPosition != -1");
                mIgnoreSelection = true;
            }
            configureActionBar();
        } else {
            Log.i(TAG, "savedInstanceState == null");
            // Configure Rest client and send request to the server
            String url = super.getResources().getString(R.string.config_wallpaper_manifest_url);
            // When the configured URL is missing or invalid, no request is sent and no loading
            // fragment is shown.
            if (url != null && URLUtil.isValidUrl(url)) {
                // Load the 'Loading Fragment' before sending the request to the server
                LoadingFrag fragment = new LoadingFrag();
                addFragment(fragment, "LoadingFrag", true);
                RestClientHandler handler = new RestClientHandler(this);
                RestClient.get(this, url, handler);
            }
        }
    }

	@Override
	protected void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent");

		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		Log.i(TAG, "handleIntent");

		String action = intent.getAction();

		if (action != null
				&& action.equalsIgnoreCase("android.intent.action.SET_WALLPAPER")) {
			Log.i(TAG, "ACTION_SET_WALLPAPER");
			// Passing null skips the saved-state branch, so setting a wallpaper from outside the
			// app always fetches the manifest again.
			loadData(null);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.i(TAG, "onSaveInstanceState");

		if (mDataCat != null)
			Log.i(TAG, "mDataCat != null");
		// Serialize Cloud Database array so it doesn't have
		// to download again after rotating device.
		outState.putSerializable(KEY_LIST_DATA, mDataCat);
		outState.putInt(KEY_LIST_POSITION, mPosition);

		// Save the instance of if "wallpaper in the nav drawer is selected"
		if (mDrawerListLeft.getCheckedItemPosition() == 1)
			outState.putBoolean("WallpaperChecked", true);
		// pass onto parent class
		super.onSaveInstanceState(outState);
	}

	// Create navigation (menu) item
	@Override
	protected NavDrawerActivityConfiguration getNavDrawerConfiguration() {
		Log.i(TAG, "getNavDrawerConfiguration");

		// Ids 1xx, 2xx are what onNavItemSelected switches on, and the array order fixes the list
		// positions, with Wallpaper at 1.
		NavDrawerItem[] menu = new NavDrawerItem[] {
				NavMenuHeader.create(1, "Header"),
				NavMenuItem.create(102, "Wallpaper",
						ApplyTheme.getDrawer_wallpaper(), true, this),
				NavMenuItem.create(203, "Settings",
						ApplyTheme.getDrawer_settings(), true, this),
				NavMenuSection.create(200, "App Info"),
                NavMenuItem.create(201, "Contact",
                        ApplyTheme.getDrawer_contact(), true, this),
                NavMenuItem.create(202, "About",
                        ApplyTheme.getDrawer_about(), true, this),
                NavMenuItem.create(204, "Rate Wolz",
                        ApplyTheme.getDrawer_rate(), true, this),
                NavMenuItem.create(205, "More Themes",
                        ApplyTheme.getDrawer_more(), true, this) };

		NavDrawerActivityConfiguration navDrawerActivityConfiguration = new NavDrawerActivityConfiguration();
		navDrawerActivityConfiguration.setMainLayout(R.layout.activity_drawer);
		navDrawerActivityConfiguration.setDrawerLayoutId(R.id.drawer_layout);
		navDrawerActivityConfiguration.setLeftDrawerId(R.id.left_drawer);

		navDrawerActivityConfiguration.setNavItems(menu);
		navDrawerActivityConfiguration.setDrawerShadow(R.drawable.app_drawer_shadow);
		navDrawerActivityConfiguration.setDrawerOpenDesc(R.string.app_name);
		navDrawerActivityConfiguration.setDrawerCloseDesc(R.string.app_name);
		navDrawerActivityConfiguration.setBaseAdapter(new NavDrawerAdapter(
				this, R.layout.activity_drawer_item_left, menu));

		return navDrawerActivityConfiguration;
	}

    @Override
	protected void onNavItemSelected(int id) {
		Log.i(TAG, "onNavItemSelected");
		// Forces the action bar items to be recreated
		invalidateOptionsMenu();

		switch (id) {
		case 102:
			// Check to make sure that there is an internet connection
			if (!NetworkUtil.getNetworkState(this)) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("No Connection Found.");
				alert.setMessage("Wallpapers are stored on Cloud Server. Please connect to the internet and try again");
				alert.setIcon(R.drawable.ic_launcher);
				alert.setPositiveButton("Okay",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ThemeApp.getGaTracker().send(MapBuilder.createEvent(
										"ui_action",     // Event category (required)
										"apply_wallpaper",  // Event action (required)
										"No Internet",   // Event label
										null)            // Event value
										.build());
								Fragment fragment = RetryFrag.getFragmentWithMessage("No connection");
								addFragment(fragment, "RetryFragment", true);
							}
						});
				alert.show();
			} else {
				// The manifest is fetched asynchronously, so the reset below takes effect before
				// onResponse rebuilds the spinner, which then starts at the first category.
				loadData(null);
				// Resets the position back so the ActionBar defaults
				// back to the first choice (aka: reset the user choice)
				mPosition = -1;
			}
			break;
            case 201:
                configureActionBarReverse();
                addFragment(new ContactFrag(), "ContactFrag", true);
                break;
            case 202:
                configureActionBarReverse();
                addFragment(new AboutFrag(), "AboutFrag", true);
                break;
            case 203:
                configureActionBarReverse();
                addFragment(new SettingsFrag(), "SettingsFrag", true);
                break;
            case 204:
                Intent appIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(appIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Cannot Find Play Store to open",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 205:
                Intent devIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/developer?id="
                                + getString(R.string.developer_name)));
                try {
                    startActivity(devIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Cannot Find Play Store to open",
                            Toast.LENGTH_SHORT).show();
                }
                break;
                case 206:
                    Intent fbIntent = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(getString(R.string.app_comments)));
                    try {
                        startActivity(fbIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Cannot Find Play Store to open",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
        }
	}

	// Rest Client Interface
	@Override
	public void onResponse(ArrayList<NodeCategory> response) {
		Log.i(TAG, "onResponse");

				mDataCat = response;
				// A null response shows the retry screen, an empty one shows it too with a toast,
				// and only a non-empty list builds the action bar.
				if (mDataCat == null) {
                    Log.i(TAG, "mDataCat == null");
					Fragment fragment = RetryFrag.getFragmentWithMessage();
					addFragment(fragment, "RetryFragment", true);
				} else if (mDataCat.isEmpty()) {
                    Log.i(TAG, "mDataCat == isEmpty");
					addFragment(RetryFrag.getFragmentWithMessage(), "RetryFragment", true);
					Toast.makeText(getApplicationContext(), "Empty Manifest!",
							Toast.LENGTH_SHORT).show();
				} else {
					configureActionBar();
				}
	}

	// Used to configure the action bar layout and logic
	@Override
	public void configureActionBar() {
		Log.i(TAG, "configureActionBar");

		// Create an adapter that will link the Database output to the
		// action bar dropdown / spinner

		ActionBar ab = getActionBar();
		
		// With a single category the spinner is skipped: its name becomes the title and its
		// wallpapers load straight away.
		if (mDataCat.size() == 1) {
			Log.i(TAG, "mDataCat.size() == 1");
			// Auto load the one and only wallpaper
			NodeCategory node = mDataCat.get(0);

			if (ab != null) {
				ab.setDisplayShowTitleEnabled(true);
				ab.setTitle(node.name);
			}
			onCategorySelected(node);
		} else {
		
			if (ab != null) {
				ab.setDisplayShowTitleEnabled(false);
				ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
				// This activity is both the view provider for the spinner rows and the selection
				// listener.
				ab.setListNavigationCallbacks(new Adapter(
						this, this, mDataCat), this);
			}
			Log.i("mPosition = ", Integer.toString(mPosition));
			// 1.Rotate phone
			// 2.use drawer to go to themes (preference)
			// 3.click back from there
			// this makes sure that after one of these scenarios have been
			// implemented that the proper selection is highlighted/displayed in
			// the action bar (aka don't reset phone back to first selection)
			if (mPosition != -1) {
				// Set before the call because setSelectedNavigationItem triggers
				// onNavigationItemSelected, which must not reload the category.
				mIgnoreSelection = true;
				getActionBar().setSelectedNavigationItem(mPosition);
			}
		}
	}

	public void configureActionBarReverse() {
		Log.i(TAG, "configureActionBarReverse");

		ActionBar ab = getActionBar();
		if (ab != null) {
			ab.setDisplayShowTitleEnabled(true);
			// Standard mode removes the category spinner while Contact, About or Settings is
			// shown.
			ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		}
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		Log.i(TAG, "Item Selection: " + itemPosition);

		// Stored even when the selection is ignored, so a rotation saves the position actually
		// shown.
		mPosition = itemPosition; // Used to keep track of when rotating device
		// A restored or re-applied selection fires this callback just like a user pick; the flag
		// swallows exactly that one call so the current wallpaper screen and its back stack are
		// not replaced by a fresh category load.
		if (mIgnoreSelection) {
			mIgnoreSelection = false; // Resets boolean back to false
		} else {
			onCategorySelected(mDataCat.get(itemPosition));
		}
		// Returning false marks the event as not handled
		return false;
	}

	// Used to add fragments
	public void addFragment(Fragment fragment, String tag, boolean clearStack) {
        FragmentManager fm = super.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
		// Remove the contents of the back stack so when
		// back button is hit (while on main fragment) app closes.
		if (clearStack) {
			// popBackStack only queues the pop, so the count read here does not shrink while the
			// loop runs and one pop is queued per entry that existed at the start.
			for (int x = 0; x < fm.getBackStackEntryCount(); x++)
				fm.popBackStack();
		}
		// A null fragment with clearStack only empties the back stack and leaves the content frame
		// as it is.
		if (fragment != null) {
			if (!clearStack) {
				transaction.replace(R.id.content_frame, fragment, tag);
				transaction.addToBackStack(null);
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			} else
				transaction.replace(R.id.content_frame, fragment, tag);
            // Allowing state loss lets a response that arrives after the state was saved still show
            // its screen; the transaction is dropped only when commit throws.
            try {
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                // IllegalStateException can be thrown here.
                Crashlytics.logException(e);
            }
		}
	}

	@Override
	public void onBackStackChanged() {
        FragmentManager fm = super.getSupportFragmentManager();
		// Rebuilds the category navigation once every pushed screen has been popped.
		if (fm.getBackStackEntryCount() == 0) {
			configureActionBar();
		}
	}

	@Override
	public void onCategorySelected(NodeCategory node) {
		Log.i(TAG, "onCategorySelected");
		Fragment walls = new WallpaperFrag();
		Bundle args = new Bundle();
		args.putSerializable("WallpaperFrag_data", node.wallpaperList);
		walls.setArguments(args);

		// Uses the same position 1 as the check in onSaveInstanceState.
		mDrawerListLeft.setItemChecked(1, true);// Highlights the Wallpapers tab
												// in the navigation drawer
		addFragment(walls, "WallpaperFrag", true);
	}

	@Override
	public void onWallpaperSelected(NodeWallpaper node) {
		Log.i(TAG, "onWallpaperSelected");
		Fragment walls = new WallpaperFullFrag();
		Bundle args = new Bundle();
		args.putSerializable("wallpaper_fragment_data", node);
		walls.setArguments(args);

		// Pushed onto the back stack so Back returns to the category grid.
		addFragment(walls, "WallpaperFullFrag", false);
	}

	/**
	 * Sets the text to be displayed after a category is selected from the main
	 * spinner/dropdown.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent,
			LayoutInflater mInflater) {
		// Inflated without a parent, so layout parameters from the root of the spinner layout are
		// not applied.
		View actionBarView = mInflater.inflate(R.layout.spinner, null);
		
		TextView t = (TextView) actionBarView
				.findViewById(R.id.ab_basemaps_title);
		t.setText(mDataCat.get(position).name);
		t.setPadding(2, 5, 2, 2);
		// Theme indexes 0 to 3 pick the text colour; any other value keeps the layout's colour.
		switch (ApplyTheme.getSharedPref(this)) {
		case 0:
			t.setTextColor(getResources().getColor(R.color.white));
			break;
		case 1:
			t.setTextColor(getResources().getColor(R.color.white));
			break;
		case 2:
			t.setTextColor(getResources().getColor(R.color.black));
			break;
		case 3:
			t.setTextColor(getResources().getColor(R.color.white));
		}
		return actionBarView;
	}

	/**
	 * Sets the text to be displayed when the main spinner/dropdown list is
	 * clicked.
	 */
	@Override
	public View getViewDropDown(int position, View convertView,
			ViewGroup parent, LayoutInflater mInflater) {
		TextView t = new TextView(this);
		t.setText(mDataCat.get(position).name);
		t.setTextSize(20);
		t.setPadding(8, 10, 2, 10);
		t.setGravity(Gravity.LEFT);
		switch (ApplyTheme.getSharedPref(this)) {
		case 0:
			t.setTextColor(getResources().getColor(R.color.black));
			break;
		case 1:
			t.setTextColor(getResources().getColor(R.color.white));
			break;
		case 2:
			t.setTextColor(getResources().getColor(R.color.black));
			break;
		case 3:
			t.setTextColor(getResources().getColor(R.color.white));
		}
		t.setSingleLine(true);
		return t;
	}

	@Override
	public void onResume() {
		Log.i(TAG, "onResume");
		super.onResume();
		// Re-apply the theme stored in the shared preferences
		ApplyTheme.applyThemeMain(this);
	}

	/** PREFERENCES */
	@Override
	public void onPositiveClick_app_theme(int position) {
		Log.i(TAG, "onPositiveClick_app_theme");
		// Handles the Settings Theme Option
		ApplyTheme.setSharedPref(this, position);
	}

	@Override
	public void onPositiveClick_columns(int position) {
		Log.i(TAG, "onPositiveClick_columns");
		// Handles the Settings Columns Option
		ColumnCount.setSharedPref(this, position);
	}

	@Override
	public void onPositiveClick_remove(int position) {
		Log.i(TAG, "onPositiveClick_columns");
		// Handles the Settings Remove Icon Option
		RemoveApp.setSharedPref(this, position);

		// Position 0 asks before hiding the icon, and any other value asks before showing it
		// again.
		if (position == 0)
			showDialog(0);
		else
			showDialog(1);

	}

	/** ALERTDIALOG */
	// Make sure the user wants to hide the app icon
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = new AlertDialog.Builder(this)
					.setCancelable(true)
					.setTitle("Hide App Icon")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(
							"This option will remove the icon from your app drawer.")
					.setPositiveButton("Remove",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									hideIcon();
									dialog.dismiss();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}) // Negative button done
					.create();
			break;
		// Show the app icon again
		case 1:
			dialog = new AlertDialog.Builder(this)
					.setCancelable(true)
					.setTitle("Show App Icon")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(
							"This option will restore the icon into your app drawer.")
					.setPositiveButton("Show",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									showIcon();
									dialog.dismiss();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create(); // Negative button done
			break;
		}
		return dialog;
	}

	private void hideIcon() {
		// Disabling the LauncherActivity component removes the launcher entry; DONT_KILL_APP keeps
		// the running app from being stopped.
		getPackageManager().setComponentEnabledSetting(getLauncherComponentName(),
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}

	private void showIcon() {
		getPackageManager().setComponentEnabledSetting(getLauncherComponentName(),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	}

	private ComponentName getLauncherComponentName() {
		return new ComponentName(this, LauncherActivity.class);
	}

	/** EXECUTE ASYNC TASK "EXECUTE APPLY WALLPAPER" */
	@Override
	public void onPreExecuteApplyWall() {
		Log.i(TAG, "onPreExecuteApplyWall");

        ProgressDialogCrop fragment = new ProgressDialogCrop();
        fragment.show(fm, "DIALOG_CROP");
        // show() only commits a transaction, so the dialog may not exist yet and getDialog() can
        // return null here.
        if (fragment.getDialog() != null) {
            fragment.getDialog().setCanceledOnTouchOutside(false);
        }

	}

	@Override
	public void onPostExecuteApplyWall(List<Uri> picUri) {
		Log.i(TAG, "onPostExecuteApplyWall");
        // Remove loading dialog frag if exists (avoids dialog leaks when rotating device)
        ProgressDialogCrop d1 = (ProgressDialogCrop) fm.findFragmentByTag("DIALOG_CROP");
        if (d1 != null) {
            d1.dialogDismiss();
        }
        if (picUri.isEmpty())
            return;

		// Crop the result
		final Uri original = picUri.get(0);
		final Uri cropped = picUri.get(1);
		// The aspect ratio and the maximum size both come from the CurrentPixels width and height,
		// so the crop matches those dimensions, and the result is delivered back to this activity.
		new Crop(original).output(cropped)
				.withAspect(CurrentPixels.getWidth(), CurrentPixels.getHeight())
				.withMaxSize(CurrentPixels.getWidth(),
						CurrentPixels.getHeight()).start(this);
	}

	@Override
	public void onPreExecuteExportWall() {
		Log.i(TAG, "onPreExecuteExportWall");
		// The progress dialog to display when grabbing the wallpaper.
		wallpaperCrop = new ProgressDialog(this);
		wallpaperCrop.setMessage("Grabbing Wall From Cloud");
		wallpaperCrop.setCancelable(false);
		wallpaperCrop.show();
	}

	@Override
	public void onPostExecuteExportWall(File picUri) {
		Log.i(TAG, "onPostExecuteExportWall");
		// Requires onPreExecuteExportWall to have run first, since that is where this dialog is
		// created.
		wallpaperCrop.dismiss();
		if (picUri == null) {
			Toast.makeText(this, "Something Went Wrong, Please Try Again!", Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(this, "Wallpaper Saved To, " + picUri.toString() + "!",
				Toast.LENGTH_LONG).show();
	}

	/**** EXECUTE ASYNC TASK CLOUD LOAD WALL ****/
	@Override
	public void onPreExecuteLoadWall() {
		Log.i(TAG, "onPreExecuteLoadWall");
		// Horizontal style with progress 0 so onProgressUpdateLoadWall can fill it as a percentage
		// from 0 to 100.
		wallpaperLoading = new ProgressDialog(this);
		wallpaperLoading.setMessage("Grabbing Wall From Cloud");
		wallpaperLoading.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		wallpaperLoading.setProgress(0);
		wallpaperLoading.setCancelable(false);
		wallpaperLoading.show();
	}

	@Override
	public void onProgressUpdateLoadWall(int current, int total) {
		// called when wallpaper is fetching
		wallpaperLoading.setProgress(Math.round(100.0F * current / total));
	}

	@Override
	public void onPostExecuteLoadWall() {
		Log.i(TAG, "onPostExecuteLoadWall");
		// Requires onPreExecuteLoadWall to have run first, since that is where this dialog is
		// created.
		wallpaperLoading.dismiss();
	}

}
