package android.app.wallpaper;

/** Robolectric 4.18.1 at sdk 35 loads this API 36 class on any WallpaperManager use. */
public class WallpaperDescription {}
