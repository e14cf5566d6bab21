package com.zensanix.FruitWallpaperFullHD;

import android.app.Application;

/**
 * The app's Application. Keeps the instance for code that has no Context of its own.
 */
public class AndromoApplication extends Application {

	private static AndromoApplication instance;

	public static AndromoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
