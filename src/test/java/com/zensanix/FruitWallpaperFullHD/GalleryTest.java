/*
 * Tests the gallery the launcher opens: its grid, ad and Up state, thumbnails loaded from the
 * assets and then from the cache, the stale-view check in ThumbnailLoadTask, tap to the detail
 * screen and back, and the long-press menu. Start.launch starts each test and waits for pending
 * loads. The helpers thumbnail, longPress and choose are shared with ShareTest and WallpaperTest.
 */
package com.zensanix.FruitWallpaperFullHD;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The gallery screen from the app's start: grid, thumbnails, tap to the detail screen, the context
 * menu and share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class GalleryTest {

	/**
	 * The asset folder of the gallery's photos and thumbnails. The other tests build their
	 * expected paths from it.
	 */
	static final String FOLDER = "Gallery208033/gallery_998685_333925_208033/";

	static ImageView thumbnail(Activity gallery, int cell) {
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		// getChildAt indexes the attached views, which match adapter positions only while the grid
		// is unscrolled, as it is right after launch.
		return recycler.getChildAt(cell).findViewById(R.id.thumbnail);
	}

	/** Long-presses a grid cell and returns the items of the context menu that opens. */
	static ListAdapter longPress(Activity gallery, int cell) {
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		// performLongClick returns true only when a listener consumed the press, so this also
		// proves the cell has one.
		assertTrue(recycler.getChildAt(cell).performLongClick());
		// The context menu is expected to be the most recently shown dialog, and an AlertDialog.
		return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
	}

	/** Chooses an item of the open context menu, as a tap on it does. */
	static void choose(ListAdapter menu, int index) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// A null view is enough because the list's item-click listener gets the position and the
		// adapter's id.
		dialog.getListView().performItemClick(null, index, menu.getItemId(index));
	}

	@Test
	public void launcherOpensTheGalleryWithItsGridAndAd() throws Exception {
		Activity gallery = Start.launch();
		assertTrue(gallery instanceof Gallery208033);
		assertEquals(gallery.getString(R.string.Gallery208033_activity_title), ((Toolbar) gallery.findViewById(R.id.toolbar)).getTitle());
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		// The gallery has four photos.
		assertEquals(4, recycler.getAdapter().getItemCount());
		// 360dp wide, 640dp high: cells of 120dp, three columns
		assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
		// The single decoration is the spacing one.
		assertEquals(1, recycler.getItemDecorationCount());
		LinearLayout ad = gallery.findViewById(R.id.contentAdLayout);
		assertEquals(1, ad.getChildCount());
		// The ad layout holds exactly one placeholder view labelled "Ad".
		assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText());
		// the gallery is the first screen: no Up
		assertEquals(0, ((AppCompatActivity) gallery).getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
	}

	@Test
	public void thumbnailsLoadFromTheAssetsAndThenFromTheCache() throws Exception {
		Activity gallery = Start.launch();
		String[] names = gallery.getResources().getStringArray(R.array.Gallery208033_photo_index_files);
		for (int cell = 0; cell < names.length; cell++) {
			ImageView view = thumbnail(gallery, cell);
			// A null tag means ThumbnailLoadTask delivered the image, since it clears the tag only
			// after setting the drawable.
			assertNull(view.getTag());
			// sameAs compares pixels with a fresh decode of the same thumbnail asset.
			assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(gallery.getAssets().open(FOLDER + names[cell]))));
		}
		// a second gallery finds them all in the cache at once
		Activity again = Robolectric.buildActivity(Gallery208033.class).setup().get();
		assertNotNull(thumbnail(again, 3).getDrawable());
		assertNull(thumbnail(again, 3).getTag());
	}

	@Test
	public void aLoadIsNotShownInAViewThatMovedOnToAnotherFile() throws Exception {
		Activity gallery = Start.launch();
		ImageView view = new ImageView(gallery);
		// The view now names a different file than the one the task loads.
		view.setTag(FOLDER + "banana_thumb.jpg");
		new ThumbnailLoadTask(view, FOLDER + "apple.jpg").execute();
		Start.finishLoading();
		// The decode succeeds and is cached, but onPostExecute leaves the view empty because its
		// tag does not match.
		assertNull(view.getDrawable());
	}

	@Test
	public void tapOpensTheTappedPhotoAndUpLeadsBack() throws Exception {
		Activity gallery = Start.launch();
		((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(1).performClick();
		Intent intent = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery208033_Content.class.getName(), intent.getComponent().getClassName());
		// The intent carries the tapped cell's position.
		assertEquals(1, intent.getIntExtra("index_position", -1));

		Activity detail = Robolectric.buildActivity(Gallery208033_Content.class, intent).setup().get();
		// The detail screen's full-size image is not among the cached thumbnails, so it is loaded
		// by a task and must be waited for.
		Start.finishLoading();
		ImageView photo = detail.findViewById(R.id.photo);
		// Position 1 resolves to banana.jpg in photo_files.
		assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(detail.getAssets().open(FOLDER + "banana.jpg"))));
		assertEquals(gallery.getString(R.string.Gallery208033_activity_title), ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());

		// The home item reaches onOptionsItemSelected, which resolves the parent from
		// activity_000_classes.
		assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
		assertEquals(Gallery208033.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// The detail screen finishes itself after starting its parent.
		assertTrue(detail.isFinishing());
	}

	@Test
	public void longPressOffersWallpaperAndShareForThatCell() throws Exception {
		Activity gallery = Start.launch();
		// Long-presses the third cell.
		ListAdapter menu = longPress(gallery, 2);
		assertEquals(gallery.getString(R.string.photo_context_menu_title), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		assertEquals(2, menu.getCount());
		MenuItem wallpaper = (MenuItem) menu.getItem(0);
		MenuItem share = (MenuItem) menu.getItem(1);
		// Both items have item id 2, equal to the pressed cell's index, and are told apart by
		// group id: 1 for wallpaper, 3 for share.
		assertArrayEquals(new Object[] { 1, 2, gallery.getString(R.string.photo_context_menu_wallpaper) }, new Object[] { wallpaper.getGroupId(), wallpaper.getItemId(), wallpaper.getTitle() });
		assertArrayEquals(new Object[] { 3, 2, gallery.getString(R.string.photo_context_menu_share) }, new Object[] { share.getGroupId(), share.getItemId(), share.getTitle() });
	}
}
