// Stand-in for the 3D engine's frame buffer (outside code that can't be had here): it keeps its
// size, what was put on it and whether it was freed; it holds no pixels.
package com.a.a;

import javax.microedition.khronos.opengles.GL10;

public class k {
	public final int width, height;
	public ap clearColor;
	public ar blitTexture;
	public ap blitColor;
	public int blitX, blitY, blitSize;
	public float blitAlpha;
	public int shown;
	public boolean freed;

	public k(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void a(ap color) {
		clearColor = color;
	}

	/**
	 * Puts the texture's top left srcWidth by srcHeight pixels, tinted and with the given
	 * transparency, over the frame as a square at depth.
	 */
	public void a(ar texture, int srcWidth, int srcHeight, int x, int y, int size, int depth, ap color,
			float alpha) {
		blitTexture = texture;
		blitX = x;
		blitY = y;
		blitSize = size;
		blitColor = color;
		blitAlpha = alpha;
	}

	public void f() {
		shown++;
	}

	public void c() {
		freed = true;
	}
}
