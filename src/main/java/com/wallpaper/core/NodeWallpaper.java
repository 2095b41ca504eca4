/*
 * Serializable wallpaper whose three fields RestClientHandler.parse fills from the manifest.
 */
package com.wallpaper.core;

import java.io.Serializable;

/**
 * One wallpaper of the manifest: its name, full size url and thumbnail url.
 */
public class NodeWallpaper implements Serializable {

	public String name;
	public String url;
	public String thumbUrl;
}
