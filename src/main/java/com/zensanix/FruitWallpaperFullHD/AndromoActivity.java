/*
 * Base for the app's screens: on create it sets the subclass's layout and, when the toolbar is
 * enabled, makes the toolbar the action bar and shows Up only if a parent class loads. Up then
 * starts that parent and finishes this screen. ParentHelper resolves the parent from the
 * subclass's list of class names, so isParentReachable and the Up handler always agree.
 */
package com.zensanix.FruitWallpaperFullHD;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets the content view, makes the layout's toolbar the action bar and
 * leads Up to the parent screen.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	public static class ParentHelper {

		/**
		 * Returns the first class of the activity's parent list, other than its own, that loads.
		 */
		static Class<?> getParentClass(Activity activity) {
			// The cast assumes every caller passes an AndromoActivity; any other activity throws
			// ClassCastException here.
			for (String name : ((AndromoActivity) activity).getParentClassNamesArray()) {
				// Skipping the screen's own class keeps Up from reopening the same screen.
				if (name.equals(activity.getClass().getName())) continue;
				try {
					// Names that fail to load are passed over, so the first loadable name in list
					// order wins.
					return Class.forName(name);
				} catch (ClassNotFoundException e) {
				}
			}
			// Null when the list is empty or nothing in it loads; callers read this as "no
			// parent".
			return null;
		}

		public boolean isReachable(Activity activity, String style) {
			return getParentClass(activity) != null;
		}
	}

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	public abstract String[] getParentClassNamesArray();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	protected abstract boolean isToolbarEnabled();

	protected abstract void setContentView();

	public void onDelayedAdLoad() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the toolbar lookup, since findViewById finds nothing until the layout is
		// set.
		setContentView();
		if (isToolbarEnabled()) {
			setSupportActionBar(findViewById(R.id.toolbar));
			// Safe to dereference because setSupportActionBar has just installed an action bar;
			// the Up arrow appears only when a parent class resolves.
			getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Class<?> parent = ParentHelper.getParentClass(this);
			if (parent != null) {
				// CLEAR_TOP closes the activities above an existing parent instance in the task,
				// instead of stacking another copy of the parent on top.
				startActivity(new Intent(this, parent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();
				return true;
			}
		}
		// Other items, and Up with no parent, go to the default handling.
		return super.onOptionsItemSelected(item);
	}

	protected void setToolbarTitle(int titleId) {
		if (getSupportActionBar() != null) getSupportActionBar().setTitle(titleId);
	}
}
