// Replacement for the GL wallpaper library's engine (outside code that can't be had here). With no
// EGL on this host it passes null GL objects: it hands the engine's surface callbacks to the
// renderer and, in render mode 1 (continuously), draws a frame on the main looper about 60 times a
// second while the wallpaper is visible and its surface is there.
package net.rbgrn.android.glwallpaperservice;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class l extends WallpaperService.Engine {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			renderer.onDrawFrame(null);
			handler.postDelayed(this, 16);
		}
	};
	private m renderer;
	private int renderMode;
	private boolean visible;
	private boolean surface;

	public l(WallpaperService service) {
		service.super();
	}

	public void a(m renderer) {
		this.renderer = renderer;
	}

	public void a(int renderMode) {
		this.renderMode = renderMode;
		schedule();
	}

	private void schedule() {
		handler.removeCallbacks(frame);
		if (renderMode == 1 && visible && surface && renderer != null) {
			handler.post(frame);
		}
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		renderer.onSurfaceCreated(null, null);
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		renderer.onSurfaceChanged(null, width, height);
		surface = true;
		schedule();
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		this.visible = visible;
		schedule();
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		surface = false;
		schedule();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		surface = false;
		schedule();
	}
}
