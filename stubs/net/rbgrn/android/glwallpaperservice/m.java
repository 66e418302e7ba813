// Stand-in for the GL wallpaper library's renderer interface (outside code that can't be had here).
package net.rbgrn.android.glwallpaperservice;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public interface m {
	void onSurfaceCreated(GL10 gl, EGLConfig config);

	void onSurfaceChanged(GL10 gl, int width, int height);

	void onDrawFrame(GL10 gl);
}
