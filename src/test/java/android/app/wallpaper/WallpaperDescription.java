/*
 * Host fix, not app code: Robolectric 4.18.1's wallpaper shadow names this Android 16 class in its
 * method signatures, and the SDK 35 runtime lacks it, so WallpaperManager could not load in tests.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
