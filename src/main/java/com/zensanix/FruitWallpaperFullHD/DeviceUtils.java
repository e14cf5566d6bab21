package com.zensanix.FruitWallpaperFullHD;

/**
 * Facts about the device the app runs on.
 */
public final class DeviceUtils {

	/**
	 * A tablet is a device whose smallest width is 600dp or more.
	 */
	public static boolean isTablet() {
		return AndromoApplication.getInstance().getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}
}
