/*
 * Shows one photo full size: the entry of the photo_files array at the "index_position" extra,
 * under the asset folder. Its parent for Up comes from activity_000_classes through the shared
 * ParentHelper. The view's tag is set to the file path before the cache lookup. A cache hit is
 * shown at once and clears the tag. A miss starts a ThumbnailLoadTask, which later shows the image
 * only if the tag still names this file.
 */
package com.zensanix.FruitWallpaperFullHD;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one gallery photo full size: the entry of photo_files at the "index_position" extra.
 */
public class Gallery208033_Content extends AndromoActivity {

	/**
	 * One static helper serves every instance; it keeps no state, so sharing it is harmless.
	 */
	private static AndromoActivity.ParentHelper parentHelper = new AndromoActivity.ParentHelper();

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery208033_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Detail";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		// The style argument plays no part in the result; only whether a parent class loads
		// decides it.
		return parentHelper.isReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Gallery208033_activity_title);

		// A missing extra falls back to 0, the first photo. An index past the end of photo_files
		// throws ArrayIndexOutOfBoundsException on the next line.
		int position = getIntent().getIntExtra("index_position", 0);
		// For example, position 1 selects banana.jpg, the photo the tap test expects for the
		// second cell.
		String filename = "Gallery208033/gallery_998685_333925_208033/" + getResources().getStringArray(R.array.Gallery208033_photo_files)[position];
		ImageView photo = findViewById(R.id.photo);
		// The tag must be set before the lookup, because the load task compares it with its file
		// name before it shows the image.
		photo.setTag(filename);
		// Returns null on a miss, after starting the load, so the image arrives asynchronously.
		BitmapDrawable drawable = BitmapCache.getInstance(this).get(filename, new ThumbnailLoadTask(photo, filename));
		if (drawable != null) {
			photo.setImageDrawable(drawable);
			// Clearing the tag marks the view as filled.
			photo.setTag(null);
		}
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_detail);
	}
}
