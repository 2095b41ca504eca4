/*
 * Builds a left navigation drawer from the configuration the subclass returns. onCreate fetches it
 * once, sets the layout, wires the list's adapter and click listener, and links an
 * ActionBarDrawerToggle to the home button. A tap goes from the list through selectItem to the
 * subclass's onNavItemSelected; then the row is checked, the title may change and the drawer
 * closes. The toggle must be synced after creation and told of configuration changes and menu
 * taps, so its icon follows the drawer.
 */
package com.selvolor.wallpapers.drawer;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvolor.wallpapers.util.ApplyTheme;

/**
 * Activity with a left navigation drawer built from the subclass's configuration. A tap on a
 * menu item is passed to onNavItemSelected with the item's id.
 */
public abstract class AbstractNavDrawerActivity extends FragmentActivity {

	private final String TAG = "AbstractNavDrawerActivity";
	protected DrawerLayout mDrawerLayout;
	protected ListView mDrawerListLeft;
	protected ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Kept so that selectItem can map a tapped position back to its item.
	 */
	private NavDrawerActivityConfiguration navConf;

	protected abstract NavDrawerActivityConfiguration getNavDrawerConfiguration();

	protected abstract void onNavItemSelected(int id);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// Called before setContentView, so the subclass must be able to build its configuration
		// before any view exists.
		navConf = getNavDrawerConfiguration();
		setContentView(navConf.getMainLayout());

		mDrawerLayout = (DrawerLayout) findViewById(navConf.getDrawerLayoutId());
		mDrawerListLeft = (ListView) findViewById(navConf.getLeftDrawerId());
		mDrawerLayout.setDrawerShadow(navConf.getDrawerShadow(), GravityCompat.START);
		mDrawerListLeft.setAdapter(navConf.getBaseAdapter());
		mDrawerListLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the list position, not the row id. Positions index the configuration's
				// item array, so the adapter must show that same array in the same order.
				selectItem(position);
			}
		});

		// getActionBar() returns null when the activity has no action bar, so it is checked before
		// use.
		ActionBar ab = getActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setHomeButtonEnabled(true);
		}
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				ApplyTheme.getDrawerIcon(this), navConf.getDrawerOpenDesc(),
				navConf.getDrawerCloseDesc());
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onPostCreate");
		super.onPostCreate(savedInstanceState);
		// Synced here, not in onCreate, because the drawer's restored open or closed state is only
		// known after the instance state has been restored.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i(TAG, "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home-button tap to open or close the drawer; any other item goes
		// to the normal handling.
		if (mDrawerToggle.onOptionsItemSelected(item))
			return true;
		return super.onOptionsItemSelected(item);
	}

	private void selectItem(int position) {
		NavDrawerItem item = navConf.getNavItems()[position];
		onNavItemSelected(item.getId());
		mDrawerListLeft.setItemChecked(position, true);
		// Only items that ask for it change the title; headers and sections always return false.
		if (item.updateActionBarTitle() && getActionBar() != null)
			getActionBar().setTitle(item.getLabel());
		mDrawerLayout.closeDrawer(mDrawerListLeft);
	}
}
