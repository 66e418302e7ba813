/*
 * Gives every engine request a new LanternWallpaperEngine, so the home screen and the picker's
 * preview each run their own engine, while appContext is one static field shared by all of them.
 */
package com.ralnonor.lwp.lucky_paper_lantern;

import android.content.Context;

/**
 * The live wallpaper service Android binds. appContext is set when the service is created, before
 * it makes its first engine.
 */
public class WallpaperService extends android.service.wallpaper.WallpaperService {
	static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
	}

	@Override
	public Engine onCreateEngine() {
		return new LanternWallpaperEngine(this);
	}
}
