/*
 * Serves files from the app's assets through a content URI and treats the URI path, minus its
 * leading slash, as the asset name. query reports one row of metadata for that asset.
 * openAssetFile and openTypedAssetFile return a descriptor opened from the AssetManager fetched in
 * onCreate. Every URI is typed as image/jpeg, and insert, update, delete and openFile do nothing.
 */
package com.zensanix.FruitWallpaperFullHD;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

	private static String buildErrorMessage(Uri uri) {
		return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	/**
	 * Set in onCreate; every open and query reads assets through it.
	 */
	private AssetManager assets;

	@SuppressWarnings("unused")
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// The same type is returned for every URI, and query reports the same value in its
		// MIME_TYPE column.
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		assets = getContext().getAssets();
		return true;
	}

	@SuppressWarnings("resource")
	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		final String assetFilename = uri.getPath().substring(1);

		if (assetFilename == null) throw new FileNotFoundException(buildErrorMessage(uri));

		try {
			// openFd works only for assets stored uncompressed; its IOException is rethrown as the
			// FileNotFoundException that this method declares.
			return assets.openFd(assetFilename);
		} catch (IOException e) {
			throw new FileNotFoundException(buildErrorMessage(uri));
		}
	}

	@SuppressWarnings("unused")
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		return null;
	}

	@SuppressWarnings("resource")
	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeType, Bundle opts) throws FileNotFoundException {
		final String assetFilename = uri.getPath().substring(1);

		if (assetFilename == null) throw new FileNotFoundException(buildErrorMessage(uri));

		try {
			return assets.openFd(assetFilename);
		} catch (IOException e) {
			throw new FileNotFoundException(buildErrorMessage(uri));
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// look up the asset's length
		final String assetFilename = uri.getPath().substring(1);
		// Stays 0 when the asset can't be opened, and a 0 also drops the SIZE column below.
		long size = 0;
		AssetFileDescriptor afd = null;
		if (assetFilename != null) {
			try {
				afd = assets.openFd(assetFilename);
				if (afd != null) size = afd.getLength();
			} catch (IOException e) {
				// fall back on default size of 0
			} finally {
				try {
					// The descriptor is needed only for its length, so it is closed whether or not
					// getLength succeeded.
					if (afd != null) afd.close();
				} catch (IOException ex) {
				}
			}
		}
		final String[] columns;
		// A zero size counts as unknown here, so callers see no SIZE column rather than a size of
		// 0.
		if (size == 0) {
			columns = new String[] { OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaColumns.DATA };
		} else {
			columns = new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaColumns.DATA };
		}
		final MatrixCursor cursor = new MatrixCursor(columns);
		// Values follow the column order chosen above; the display name and DATA both hold the
		// last path segment, e.g. x.jpg.
		cursor.addRow((size == 0) ? new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() } : new Object[] { uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment() });
		return cursor;
	}

	@SuppressWarnings("unused")
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
