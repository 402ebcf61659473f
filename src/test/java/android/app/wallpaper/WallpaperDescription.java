/*
 * Robolectric 4.18.1's WallpaperManager shadow names this class of a later SDK than android-all 35
 * holds; without it WallpaperManager cannot load in the tests. Nothing in the app uses it.
 */
package android.app.wallpaper;

/**
 * Having no members, it gives the test class path something to load.
 */
public final class WallpaperDescription {
}
