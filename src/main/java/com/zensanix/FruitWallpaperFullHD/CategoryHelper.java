package com.zensanix.FruitWallpaperFullHD;

import android.app.Activity;

/**
 * Reads the category a screen was opened for.
 */
public final class CategoryHelper {

	public static int getCategoryId(Activity activity) {
		return activity.getIntent().getIntExtra("category_id", -1);
	}
}
