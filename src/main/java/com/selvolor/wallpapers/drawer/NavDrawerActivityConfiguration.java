/*
 * Holds the resource ids, items and adapter that AbstractNavDrawerActivity reads once in onCreate.
 * Every field starts at 0 or null and nothing is checked, so a subclass must set all of them
 * before returning the configuration.
 */
package com.selvolor.wallpapers.drawer;

import android.widget.BaseAdapter;

/**
 * Layouts, ids, items and adapter an AbstractNavDrawerActivity builds its drawer from.
 */
public class NavDrawerActivityConfiguration {

	/**
	 * Layout given to setContentView. It must contain the views named by drawerLayoutId and
	 * leftDrawerId.
	 */
	private int mainLayout;
	private int drawerLayoutId;
	private int leftDrawerId;
	/**
	 * selectItem indexes this array by list position, so it must match the order of the adapter's
	 * rows.
	 */
	private NavDrawerItem[] navItems;
	private int drawerShadow;
	/**
	 * String resource ids that the drawer toggle uses to describe the open and closed states.
	 */
	private int drawerOpenDesc;
	private int drawerCloseDesc;
	private BaseAdapter baseAdapter;

	public int getMainLayout() {
		return mainLayout;
	}

	public void setMainLayout(int mainLayout) {
		this.mainLayout = mainLayout;
	}

	public int getDrawerLayoutId() {
		return drawerLayoutId;
	}

	public void setDrawerLayoutId(int drawerLayoutId) {
		this.drawerLayoutId = drawerLayoutId;
	}

	public int getLeftDrawerId() {
		return leftDrawerId;
	}

	public void setLeftDrawerId(int leftDrawerId) {
		this.leftDrawerId = leftDrawerId;
	}

	public NavDrawerItem[] getNavItems() {
		return navItems;
	}

	public void setNavItems(NavDrawerItem[] navItems) {
		this.navItems = navItems;
	}

	public int getDrawerShadow() {
		return drawerShadow;
	}

	public void setDrawerShadow(int drawerShadow) {
		this.drawerShadow = drawerShadow;
	}

	public int getDrawerOpenDesc() {
		return drawerOpenDesc;
	}

	public void setDrawerOpenDesc(int drawerOpenDesc) {
		this.drawerOpenDesc = drawerOpenDesc;
	}

	public int getDrawerCloseDesc() {
		return drawerCloseDesc;
	}

	public void setDrawerCloseDesc(int drawerCloseDesc) {
		this.drawerCloseDesc = drawerCloseDesc;
	}

	public BaseAdapter getBaseAdapter() {
		return baseAdapter;
	}

	public void setBaseAdapter(BaseAdapter baseAdapter) {
		this.baseAdapter = baseAdapter;
	}
}
