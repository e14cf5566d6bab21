package com.zensanix.FruitWallpaperFullHD;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset image off the main thread, caches it, and shows it in the view if the view's
 * tag still names that file (a recycled view may have moved on to another).
 */
@SuppressWarnings("deprecation")
public class ThumbnailLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {

	private final ImageView view;
	private final String filename;

	public ThumbnailLoadTask(ImageView view, String filename) {
		this.view = view;
		this.filename = filename;
	}

	@Override
	protected BitmapDrawable doInBackground(Void... params) {
		try (InputStream stream = view.getContext().getAssets().open(filename)) {
			BitmapDrawable drawable = new BitmapDrawable(view.getResources(), BitmapFactory.decodeStream(stream));
			BitmapCache.getInstance(view.getContext()).put(filename, drawable);
			return drawable;
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(BitmapDrawable drawable) {
		if (drawable != null && filename.equals(view.getTag())) {
			view.setImageDrawable(drawable);
			view.setTag(null);
		}
	}
}
