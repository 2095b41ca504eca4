/*
 * Serializable category filled by RestClientHandler.parse. Its wallpaper list starts empty and is
 * never null.
 */
package com.wallpaper.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category of the wallpaper manifest with its wallpapers.
 */
public class NodeCategory implements Serializable {

	public String name;
	public ArrayList<NodeWallpaper> wallpaperList = new ArrayList<NodeWallpaper>();
}
