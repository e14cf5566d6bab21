/*
 * Shows a grid of thumbnails for a fixed set of bundled photos and lets the user open one, share
 * it or set it as wallpaper. onCreate sizes the grid from the display and passes the cell size to
 * ThumbnailAdapter. Each cell's context menu encodes the action as the menu group and the adapter
 * position as the item id, which onContextItemSelected decodes. Wallpaper requests wait on the
 * storage permission, keeping the position in pendingPosition. applyWallpaper then either streams
 * the asset to WallpaperManager or copies it to Pictures and offers an ACTION_ATTACH_DATA chooser.
 */
package com.zensanix.FruitWallpaperFullHD;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("deprecation")
public class Gallery208033 extends AndromoActivity implements PhotoClickListener {

	/**
	 * Binds one thumbnail per entry of the index-files string array and loads the bitmaps through
	 * the shared BitmapCache.
	 */
	public final static class ThumbnailAdapter extends RecyclerView.Adapter {

		/**
		 * Holds one grid cell; its click and context-menu callbacks report the adapter position
		 * rather than the view.
		 */
		public final static class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

			private PhotoClickListener listener;
			ImageView thumbnail = null;

			public ThumbnailViewHolder(View itemView, int thumbnailSize, PhotoClickListener listener) {
				super(itemView);
				this.listener = listener;
				itemView.setOnClickListener(this);
				// Reads the outer class's static flags, so a cell gets a context menu only if at
				// least one of its actions is available.
				if (wallpaperEnabled || shareEnabled) itemView.setOnCreateContextMenuListener(this);
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces a square cell of the size computed in the activity's onCreate.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
				}
			}

			@Override
			public final void onClick(View v) {
				if (listener != null) {
					// getAdapterPosition can be NO_POSITION while the layout is updating, and that
					// value is passed on unchanged.
					listener.openDetail(getAdapterPosition());
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				// The group id selects the action (1 wallpaper, 3 share) and the item id carries
				// the position; onContextItemSelected reads both back.
				if (wallpaperEnabled) menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
				if (shareEnabled) menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
			}

		}

		private int itemSize;
		private PhotoClickListener listener;
		private BitmapCache imageLoader = null;
		private final LayoutInflater inflater;
		/**
		 * Thumbnail file names, whose count sets getItemCount; full-size names come from a
		 * separate array in getAssetPath.
		 */
		String[] indexFiles;
		int indexFilesResId = R.array.Gallery208033_photo_index_files;
		Resources resources;

		public ThumbnailAdapter(Context context, int thumbnailSize, PhotoClickListener onClickListener) {
			super();
			inflater = LayoutInflater.from(context);
			imageLoader = BitmapCache.getInstance(context);
			resources = context.getResources();
			indexFiles = resources.getStringArray(indexFilesResId);
			itemSize = thumbnailSize;
			listener = onClickListener;
		}

		@Override
		public final int getItemCount() {
			return indexFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
			if (viewHolder != null && viewHolder.thumbnail != null) {
				// Asset path relative to the assets root, using the same folder prefix that
				// getAssetPath uses for full-size photos.
				String filename = "Gallery208033/gallery_998685_333925_208033/" + indexFiles[position];
				ThumbnailLoadTask task = new ThumbnailLoadTask(viewHolder.thumbnail, filename);
				// If the cache returns a drawable right away, it is shown and the tag is cleared;
				// a null return leaves the filename tag on the view.
				viewHolder.thumbnail.setTag(filename);
				BitmapDrawable thumbnail = imageLoader.get(filename, task);
				if (thumbnail != null) {
					viewHolder.thumbnail.setImageDrawable(thumbnail);
					viewHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// The cell size is applied in the holder's constructor, not taken from the layout
			// file.
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailViewHolder(v, itemSize, listener);
		}

	}

	private final class WallpaperReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// Only the setStream paths in applyWallpaper raise the flag, so wallpaper changes from
			// the chooser path or from elsewhere show no toast.
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}

	}

	/**
	 * Shared across instances; used by isParentReachable.
	 */
	private static AndromoActivity.ParentHelper parentHelper = new AndromoActivity.ParentHelper();

	private static boolean shareEnabled = true;

	/**
	 * Evaluated once when the class loads, so tablets never get the wallpaper action.
	 */
	private static boolean wallpaperEnabled = !DeviceUtils.isTablet();

	/**
	 * -1 means not yet known; onCreate fills it in from CategoryHelper.
	 */
	int categoryId = -1;

	ThumbnailAdapter adapter;
	/**
	 * Cell edge in pixels, computed in onCreate before the adapter is built.
	 */
	private int itemSize = 0;

	protected RecyclerView.LayoutManager layoutManager;
	// 0 = linear list, 1 = grid
	private int layoutMode = 1;
	protected RecyclerView recyclerView;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	private int spanCount = 0;

	private int selectedIndex = -1;

	/**
	 * Raised just before a setStream call and cleared by WallpaperReceiver or when the call fails.
	 */
	private boolean wallpaperSetPending = false;
	/**
	 * Position saved across the permission request so that the result callback knows which photo
	 * to apply.
	 */
	private int pendingPosition;
	/**
	 * Request code used by the rationale dialog; onRequestPermissionsResult acts only on code 2.
	 */
	int permissionRequestCode;

	/**
	 * Saves the specified photo from assets to the gallery. Returns the URI of the target file, or null if none could be built.
	 */
	private Uri saveImageToGallery(int position, boolean isWallpaper) {
		// obtain a filename prefix and any required file extensions
		String assetFilename = getAssetPath(position);
		if (assetFilename != "") {
			Uri assetUri = Uri.parse(assetFilename);
			if (assetUri != null) {
				String prefix = "";
				String suffix = "";
				{
					String filename = assetUri.getLastPathSegment();
					// The suffix keeps the dot, so apple.jpg gives .jpg.
					suffix = filename.substring(filename.lastIndexOf("."));
					if (isWallpaper) {
						if (filename != null && !"".equals(filename)) {
							suffix = filename.substring(filename.lastIndexOf("."));
							// For a wallpaper the name becomes wallpaper plus the asset's
							// extension, e.g. wallpaper.jpg, which uniqueFileUri then numbers if
							// needed.
							prefix = "wallpaper";
						} else {
							prefix = "wallpaper";
							suffix = ".jpg";
						}
					} else {
						if (filename != null && !"".equals(filename)) {
							prefix = filename;
						} else {
							prefix = "image";
							suffix = ".jpg";
						}
					}
				}

				// build the save directory
				File directory;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					// Copies go to a named subfolder of the shared Pictures directory; older
					// releases build the same path by hand.
					directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Fruit Wallpaper Full HD");
				} else {
					directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Fruit Wallpaper Full HD");
				}
				if (directory != null) {
					if (!directory.exists()) directory.mkdirs();
				}

				// pick a filename
				String filepath = null;
				if (directory != null) {
					filepath = directory.getAbsolutePath();
					if (filepath != null) filepath = uniqueFileUri(filepath, prefix, suffix);
				}

				// create the file
				File file = null;
				{
					Uri fileUri = null;
					if (filepath != null) {
						fileUri = Uri.parse(filepath);
						if (fileUri != null) file = new File(fileUri.getPath());
					}
					if (file != null) {
						AssetFileDescriptor afd = null;
						try {
							afd = getResources().getAssets().openFd(assetFilename);
							// The file is copied first, and only then is the media scanner asked
							// to index it so it shows up in gallery apps.
							copyStream(afd, file);
							sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
						} catch (IOException e) {
							e.printStackTrace();
							// Removes any partly written file after a failed copy, and the null
							// return reports the failure to applyWallpaper.
							file.delete();
							fileUri = null;
						}
					}
					// null when the copy threw
					return fileUri;
				}
			}
		}
		return null;
	}

	private static String uniqueFileUri(String filepath, String prefix, String suffix) {

		int cur = 0;
		String name = prefix + suffix;
		File file = new File(filepath, name);
		while (file.exists()) {
			cur++;
			name = prefix + cur + suffix;
			file = new File(filepath, name);
		}
		return "file://" + filepath + File.separator + name;
	}


	private static void copyStream(AssetFileDescriptor afd, File file) throws IOException {
		BufferedInputStream bufferedInputStream = null;
		BufferedOutputStream bufferedOutputStream = null;
		try {
			// Copies in 8 KB blocks until read returns -1 at the end of the stream.
			byte[] buf = new byte[8192];
			bufferedInputStream = new BufferedInputStream(afd.createInputStream());
			bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
			int len;
			while ((len = bufferedInputStream.read(buf)) != -1) {
				bufferedOutputStream.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closing happens in finally, so it runs whether or not the copy threw; the exception
			// is rethrown to the caller, which deletes the file.
			try {
				if (bufferedInputStream != null) bufferedInputStream.close();
				if (bufferedOutputStream != null) bufferedOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private String getAssetPath(int filePos) {
		String assetFilename = "";
		// Full-size photo names, indexed by the same adapter position as the thumbnail array; a
		// position past the end throws ArrayIndexOutOfBoundsException.
		String[] fileAssets = getResources().getStringArray(R.array.Gallery208033_photo_files);
		if (fileAssets[filePos] != "") {
			assetFilename = "Gallery208033/gallery_998685_333925_208033/" + fileAssets[filePos];
		}
		return assetFilename;
	}

	@SuppressWarnings("resource")
	private void applyWallpaper(int filePos) {
		if (wallpaperEnabled) {
			// Direct streaming is used only before Gingerbread when CompatUtils reports no
			// wallpaper stream support; every other case goes through the gallery copy and the
			// chooser.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !CompatUtils.hasWallpaperStream()) {
				// use the legacy API before Gingerbread
				String assetFilename = getAssetPath(filePos);
				if (assetFilename != "") {
					try {
						// Raised before the call so that the ACTION_WALLPAPER_CHANGED broadcast it
						// triggers finds the flag set and shows the success toast.
						wallpaperSetPending = true;
						InputStream stream = getResources().getAssets().open(assetFilename);
						WallpaperManager.getInstance(this).setStream(stream);
						stream.close();
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperSetPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				// use the new Intent ACTION_ATTACH_DATA
				if (wallpaperEnabled) {
					String assetFilename = getAssetPath(filePos);
					if (assetFilename != "") {
						// save the wallpaper image to the media library
						Uri outputUri = saveImageToGallery(filePos, wallpaperEnabled);
						if (outputUri == null) {
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							return;
						}
						File file = new File(outputUri.getPath());
						Uri mediaStoreUri = null;
						{
							String path = file.getAbsolutePath(); // the path to the file
							// Looks up an existing MediaStore row by the file's absolute path; if
							// none exists, e.g. before the scanner has indexed the new copy, a row
							// holding just that path is inserted.
							Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { path }, null);
							if (cursor != null && cursor.moveToFirst()) {
								int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
								mediaStoreUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
							} else if (file.exists()) {
								ContentValues values = new ContentValues();
								values.put(MediaStore.Images.Media.DATA, path);
								mediaStoreUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							}
							if (cursor != null) cursor.close();
						}
						if (mediaStoreUri != null) {
							// Build and configure the intent.
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(mediaStoreUri, "image/*"); // the file and its MIME type
							intent.putExtra("mimeType", "image/*"); // the MIME type
							// Lets the app picked in the chooser read and write the MediaStore
							// URI.
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							// view the chooser
							Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getActivityTitleForAnalytics();
							try {
								startActivity(chooserIntent);
							} catch (ActivityNotFoundException err) {
								// When no activity handles the chooser, CompatUtils gets the first
								// chance; otherwise the asset is streamed straight to
								// WallpaperManager, as on old releases.
								if (CompatUtils.canHandleChooser()) {
									CompatUtils.showChooserFallback(this);
									return;
								}
								// fall back on the legacy wallpaper API
								try {
									if (assetFilename != "") {
										try {
											wallpaperSetPending = true;
											InputStream stream = getResources().getAssets().open(assetFilename);
											WallpaperManager.getInstance(this).setStream(stream);
											stream.close();
											getActivityTitleForAnalytics();
										} catch (IOException e) {
											wallpaperSetPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
									}
								} catch (NullPointerException e) {
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Opens the detail view for the selected photo.
	 */
	@Override
	public final void openDetail(int position) {
		try {
			// The detail activity is loaded by name, and if the class cannot be found the click
			// does nothing.
			Class<?> detailClass = Class.forName("com.zensanix.FruitWallpaperFullHD.Gallery208033_Content");
			Intent intent = new Intent(this, detailClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The detail screen gets the adapter position under index_position; CLEAR_TOP reuses
			// an instance already in the task and closes activities above it.
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException e) {
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery208033_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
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
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return parentHelper.isReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		final int position = item.getItemId();
		// Item ids are the adapter positions set in onCreateContextMenu, and NO_POSITION means the
		// cell was not bound when the menu opened.
		if (position != RecyclerView.NO_POSITION) { // look for cases where an invalid/error result was returned
			int menuGroup = item.getGroupId();
			switch (menuGroup) {
				case 1:
					// Set as wallpaper
				{
					if (wallpaperEnabled) {
						// Code 2 ties this request to the wallpaper case in
						// onRequestPermissionsResult.
						permissionRequestCode = 2;
						pendingPosition = position;
						// Without write access to external storage the gallery copy cannot be
						// made, so the wallpaper waits for the permission result.
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							// permission is not granted; check if we need to explain why
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								// we need to prompt the user first
								String message = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
									@Override
									public final void onClick(DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE: {
												// positive button response
												ActivityCompat.requestPermissions(Gallery208033.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
											}
											return;
											default:
												break;
										}
									}
								};
								// Cancel shares the listener but reaches the default branch, so it
								// only closes the dialog and no request is made.
								new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
							} else {
								// we can request permission directly and no further explanation required
								ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
							}
							// Returns before applying anything; applyWallpaper runs later from
							// onRequestPermissionsResult if access is granted.
							return true;
						} else {
							// permission already granted. Attempt to set wallpaper.
							applyWallpaper(pendingPosition);
						}
					}
				}
				break;
			case 2:
				// view
				break;
			case 3:
				// Share
			{
				if (shareEnabled) {
					Intent intent;
					if (shareEnabled) {
						intent = new Intent(Intent.ACTION_SEND);
						intent.setType("image/jpeg");
						String assetFile = getAssetPath(position);
						if (assetFile != "") {
							// Points at FileAssetProvider's authority; the provider strips the
							// leading slash and opens the rest as an asset path.
							intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.zensanix.FruitWallpaperFullHD.provider.FileAssetProvider/" + assetFile));
							intent = Intent.createChooser(intent, getString(R.string.share_using));
						} else {
							intent = null;
						}
					} else {
						intent = null;
					}
					if (intent != null) {
						startActivity(intent);
						return true;
					}
				}
			}
			break;
			default:
				// Groups other than 1, 2 and 3 go to the base class.
				return super.onContextItemSelected(item);
		}
			// Cases 1, 2 and 3 that leave the switch still count as handled.
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// register the wallpaper receiver
		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, which ties the receiver's lifetime to
		// this activity.
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		if (categoryId == -1) categoryId = CategoryHelper.getCategoryId(this);

		setToolbarTitle(R.string.Gallery208033_activity_title);

		// Configure the recycler view.
		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			// Calculate the grid dimensions.
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// Cells start at a third of the shorter side, then the column count is rounded up and
			// the width split evenly. For a 1000 x 900 display, 300 gives 1000/300 = 3, raised to
			// 4 because 3 < 3.33, so cells become 1000/4 = 250. For 1080 x 1920 it stays 3 columns
			// of 360.
			itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			spanCount = display.getWidth() / itemSize;
			if (spanCount < (double) display.getWidth() / itemSize) spanCount++;
			itemSize = display.getWidth() / spanCount;

			recyclerView.setHasFixedSize(true); // improve performance if possible

			// Configure the recycler view layout manager.
			switch (layoutMode) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, spanCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}

			recyclerView.setLayoutManager(layoutManager);

			// Configure the recycler view adapter.
			adapter = new ThumbnailAdapter(this, itemSize, this);

			// Configure item decoration to provide margins.
			if (layoutMode == 1) {
				// Spacing is added only in grid mode.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
			}

			// Assign the adapter to the recycler view.
			recyclerView.setAdapter(adapter);
		}

		// load an advertisement if required
		AdLoader.load(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// Loads the ad into the same container again when the delayed load fires.
		AdLoader.load(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// An empty result array means the request was interrupted; only an explicit grant
				// applies the pending wallpaper.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// permission was granted, yay!
					applyWallpaper(pendingPosition);
				}
				return;
			}
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		// Supplies the layout that holds the recycler and the ad container that onCreate looks up.
		setContentView(R.layout.photo_index_main);
	}

}
