/*
 * Tests "Set as wallpaper": the storage permission, with and without a rationale dialog, is asked
 * for under request code 2. Once it is held, the chosen photo is copied into a folder under
 * Pictures, scanned, and handed to an ACTION_ATTACH_DATA chooser through its MediaStore URI. The
 * tests also cover denial, a failed copy, a device with no Set-as app, where WallpaperManager is
 * used directly, and a device where the system picker resolves.
 */
package com.zensanix.FruitWallpaperFullHD;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * "Set as wallpaper" from the context menu: the storage permission, the copy in Pictures, the
 * "Set as" chooser and its fallbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WallpaperTest {

	/**
	 * The only permission the flow asks for.
	 */
	private static final String[] STORAGE = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
	/**
	 * The copies land in this folder under the public Pictures directory.
	 */
	private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Fruit Wallpaper Full HD");

	/** Long-presses the cell and chooses "Set as wallpaper". */
	private static void setAsWallpaper(Activity gallery, int cell) {
		// Menu item 0 is "Set as wallpaper".
		GalleryTest.choose(GalleryTest.longPress(gallery, cell), 0);
	}

	private static void grant(Activity gallery) {
		PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
		// The flow uses request code 2, and the results below are fed back under that same code.
		assertEquals(2, request.requestCode);
		assertArrayEquals(STORAGE, request.requestedPermissions);
		// The app is granted the permission before the callback, so any check made while handling
		// the result sees it held.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		gallery.onRequestPermissionsResult(2, STORAGE, new int[] { PackageManager.PERMISSION_GRANTED });
	}

	/**
	 * Bytes of a gallery photo, read from the assets.
	 */
	private byte[] asset(Activity gallery, String name) throws Exception {
		return gallery.getAssets().open(GalleryTest.FOLDER + name).readAllBytes();
	}

	@Test
	public void afterTheGrantTheCopyIsHandedToTheSetAsChooser() throws Exception {
		Activity gallery = Start.launch();
		setAsWallpaper(gallery, 1);
		// Nothing is copied before the grant.
		assertFalse(new File(folder, "wallpaper.jpg").exists());
		grant(gallery);

		// Cell 1 is banana.jpg; the copy must match it byte for byte and is named wallpaper.jpg.
		assertArrayEquals(asset(gallery, "banana.jpg"), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
		// The copy is announced to the media scanner.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		// The attached data is a MediaStore images URI.
		assertTrue(attach.getData().toString().startsWith("content://media/external/images/media/"));

		// with the permission held, the next one is applied at once, under a new name; the row
		// that the MediaStore already holds is handed on and its cursor closed
		RoboCursor row = new RoboCursor();
		row.setColumnNames(Arrays.asList(MediaStore.Images.Media._ID));
		row.setResults(new Object[][] { { 7 } });
		// Every query now returns this one row with _ID 7.
		shadowOf(gallery.getContentResolver()).setCursor(row);
		// The permission is held now, so no request is made and cell 2 (grape.jpg) is copied at
		// once.
		setAsWallpaper(gallery, 2);
		// wallpaper.jpg already exists, so the copy is named wallpaper1.jpg.
		assertArrayEquals(asset(gallery, "grape.jpg"), Files.readAllBytes(new File(folder, "wallpaper1.jpg").toPath()));
		attach = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The URI is built from the _ID of the existing row, 7.
		assertEquals("content://media/external/images/media/7", attach.getData().toString());
		assertTrue(row.isClosed());
	}

	@Test
	public void aFailedCopyIsToldAndHandedToNoApp() throws Exception {
		Activity gallery = Start.launch();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		// Creates Pictures, so that the file can be made in the place the folder needs.
		folder.getParentFile().mkdirs();
		assertTrue(folder.createNewFile()); // a file where the folder belongs: nothing can be copied
		setAsWallpaper(gallery, 0);
		// The failure is shown as the failed_to_set_wallpaper toast.
		assertEquals(gallery.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
		// No chooser or other activity is started after a failed copy.
		assertNull(shadowOf(gallery).getNextStartedActivity());
	}

	@Test
	public void aDenialOrAnEmptyResultSetsNothing() throws Exception {
		Activity gallery = Start.launch();
		setAsWallpaper(gallery, 0);
		// A denied result must not copy anything.
		gallery.onRequestPermissionsResult(2, STORAGE, new int[] { PackageManager.PERMISSION_DENIED });
		// An empty result, as after a cancelled request, must not copy anything either.
		gallery.onRequestPermissionsResult(2, new String[0], new int[0]);
		// Either no folder exists or it holds no files.
		assertFalse(folder.exists() && folder.list().length > 0);
		shadowOf(gallery).getNextStartedActivity(); // the permission request
		assertNull(shadowOf(gallery).getNextStartedActivity());
	}

	@Test
	public void theRationaleAsksFirstAndOnlyOkRequests() throws Exception {
		Activity gallery = Start.launch();
		// With a rationale due, the flow shows a dialog before any permission request.
		shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
		setAsWallpaper(gallery, 0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog alone makes no request.
		assertNull(shadowOf(gallery).getLastRequestedPermission());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the click handlers posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel makes no request.
		assertNull(shadowOf(gallery).getLastRequestedPermission());

		setAsWallpaper(gallery, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		grant(gallery);
		// The grant after OK finishes the copy.
		assertTrue(new File(folder, "wallpaper.jpg").exists());
	}

	@Test
	public void withNoSetAsAppTheWallpaperIsSetDirectly() throws Exception {
		Activity gallery = Start.launch();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		// With activity checking on, startActivity fails for any intent that no installed app
		// resolves, standing for a device with no Set-as app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		setAsWallpaper(gallery, 3);
		// The fallback sets the system wallpaper through WallpaperManager.
		assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));

		// the system tells of the change, once
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// The change broadcast triggers the wallpaper_set_successfully toast.
		assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// A second broadcast shows no further toast, so exactly one was shown.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void theSystemsWallpaperPickerTakesOverWhereItResolves() throws Exception {
		Activity gallery = Start.launch();
		ComponentName picker = new ComponentName("android", "WallpaperPicker");
		// Registers a picker activity with a filter for ACTION_SET_WALLPAPER and the DEFAULT
		// category, so the intent resolves.
		shadowOf(gallery.getPackageManager()).addActivityIfNotPresent(picker);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(gallery.getPackageManager()).addIntentFilterForActivity(picker, filter);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		setAsWallpaper(gallery, 3);
		// With the picker present, the system picker is started.
		assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());
		// The wallpaper is not set directly when the picker takes over.
		assertNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}
}
