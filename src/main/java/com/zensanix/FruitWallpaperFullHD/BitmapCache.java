package com.zensanix.FruitWallpaperFullHD;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The app's one memory cache of decoded asset images, keyed by asset path.
 */
public final class BitmapCache {

	private static BitmapCache instance;

	public static synchronized BitmapCache getInstance(Context context) {
		if (instance == null) instance = new BitmapCache();
		return instance;
	}

	// sized in kilobytes, an eighth of the heap
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8192)) {
		@Override
		protected int sizeOf(String key, BitmapDrawable value) {
			return value.getBitmap().getByteCount() / 1024;
		}
	};

	/**
	 * Returns the cached image, or null after starting the task that loads and caches it.
	 */
	@SuppressWarnings("deprecation")
	public BitmapDrawable get(String filename, ThumbnailLoadTask task) {
		BitmapDrawable drawable = cache.get(filename);
		if (drawable == null) task.execute();
		return drawable;
	}

	void put(String filename, BitmapDrawable drawable) {
		cache.put(filename, drawable);
	}
}
