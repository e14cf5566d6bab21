/*
 * Tests sharing a photo: the share item sends an ACTION_SEND wrapped in a chooser. The intent's
 * stream URI is the provider authority followed by the asset path. The tests then read that URI
 * through the ContentResolver as a receiving app would, checking its type, bytes, length and the
 * metadata row, and a path with no asset behind it.
 */
package com.zensanix.FruitWallpaperFullHD;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * "Share" from the context menu, and FileAssetProvider serving the shared URI to the app that
 * receives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShareTest {

	/**
	 * Shared URIs are this prefix followed by the asset path, with no encoding of the path.
	 */
	private static final String AUTHORITY = "content://com.zensanix.FruitWallpaperFullHD.provider.FileAssetProvider/";

	@Test
	public void theSharedUriServesThatPhoto() throws Exception {
		Activity gallery = Start.launch();
		// Cell 3, menu item 1 (share).
		GalleryTest.choose(GalleryTest.longPress(gallery, 3), 1);
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Cell 3 maps to orange.jpg.
		assertEquals(Uri.parse(AUTHORITY + GalleryTest.FOLDER + "orange.jpg"), stream);

		// as the receiving app reads it
		ContentResolver resolver = gallery.getContentResolver();
		// The expected bytes come straight from the asset.
		byte[] photo = gallery.getAssets().open(GalleryTest.FOLDER + "orange.jpg").readAllBytes();
		// The type is image/jpeg for a .jpg path.
		assertEquals("image/jpeg", resolver.getType(stream));
		try (InputStream in = resolver.openAssetFileDescriptor(stream, "r").createInputStream()) {
			// Reads exactly the asset's length and compares byte for byte.
			assertArrayEquals(photo, in.readNBytes(photo.length));
		}
		try (AssetFileDescriptor typed = resolver.openTypedAssetFileDescriptor(stream, "image/*", null)) {
			// The typed descriptor reports the asset's full length, not an unknown length.
			assertEquals(photo.length, typed.getLength());
		}
		try (Cursor row = resolver.query(stream, null, null, null, null)) {
			assertTrue(row.moveToFirst());
			// The display name is the last path segment.
			assertEquals("orange.jpg", row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
			assertEquals(photo.length, row.getLong(row.getColumnIndexOrThrow(OpenableColumns.SIZE)));
			assertEquals("image/jpeg", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
			// The DATA column holds the bare file name, not a filesystem path.
			assertEquals("orange.jpg", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
		}
	}

	@Test
	public void aPathWithNoAssetIsNotFoundAndHasNoSize() throws Exception {
		Activity gallery = Start.launch();
		// No asset exists at this path.
		Uri missing = Uri.parse(AUTHORITY + GalleryTest.FOLDER + "kiwi.jpg");
		try (Cursor row = gallery.getContentResolver().query(missing, null, null, null, null)) {
			assertTrue(row.moveToFirst());
			// Without an asset the SIZE column is left out of the row, so its index is -1, rather
			// than the column holding 0.
			assertEquals(-1, row.getColumnIndex(OpenableColumns.SIZE));
			// The name is still derived from the path.
			assertEquals("kiwi.jpg", row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
		}
		try {
			gallery.getContentResolver().openAssetFileDescriptor(missing, "r");
			fail();
		} catch (FileNotFoundException e) {
			// The exception's message is the unable_to_open_file string formatted with the URI.
			assertEquals(gallery.getString(R.string.unable_to_open_file, missing), e.getMessage());
		}
	}
}
