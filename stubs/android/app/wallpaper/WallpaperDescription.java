package android.app.wallpaper;

/**
 * Empty stand-in for a platform class that Robolectric's WallpaperManager shadow needs and that
 * android-all 15, the Android this app runs on under Robolectric, lacks.
 */
public final class WallpaperDescription {
}
