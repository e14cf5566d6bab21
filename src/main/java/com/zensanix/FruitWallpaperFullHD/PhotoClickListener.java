package com.zensanix.FruitWallpaperFullHD;

/**
 * Opens the detail view of a tapped photo.
 */
public interface PhotoClickListener {

	void openDetail(int position);
}
