/*
 * Wallpaper engine that owns one LanternRenderer, registers it with the base engine when
 * constructed, and forwards horizontal page offsets and touches to it; on destroy it releases the
 * renderer and drops the reference.
 */
package com.ralnonor.lwp.lucky_paper_lantern;

import android.view.MotionEvent;

import net.rbgrn.android.glwallpaperservice.l;

class LanternWallpaperEngine extends l {
	
	LanternRenderer renderer = new LanternRenderer(WallpaperService.appContext);
	final WallpaperService service;

	public LanternWallpaperEngine(WallpaperService service) {
		super(service);
        this.service = service;

		a(renderer);
		a(1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if ( renderer != null ) {
			renderer.release();
		}
		renderer = null;
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset,
            float xOffsetStep, float yOffsetStep, int xPixelOffset,
            int yPixelOffset) {
    	super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
    	// Only the x offset and its step reach the renderer.
    	renderer.setOffset(xOffset, xOffsetStep);
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		super.onTouchEvent(e);
		renderer.onTouch(e);
	}
}
