package com.zensanix.FruitWallpaperFullHD;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;

import java.io.InputStream;

/**
 * Wallpaper features that not every device or Android version offers.
 */
public final class CompatUtils {

	/**
	 * Whether WallpaperManager.setStream is there.
	 */
	public static boolean hasWallpaperStream() {
		try {
			WallpaperManager.class.getMethod("setStream", InputStream.class);
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	/**
	 * Whether the system's wallpaper picker resolves on this device.
	 */
	public static boolean canHandleChooser() {
		return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(AndromoApplication.getInstance().getPackageManager()) != null;
	}

	public static void showChooserFallback(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
