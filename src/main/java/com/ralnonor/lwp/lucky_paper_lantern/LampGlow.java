/*
 * Draws one tinted, translucent square of the glow texture at the centre of the current frame
 * buffer. The tint is worked out once, in the constructor or in setColor, by clamping each channel
 * and lifting it toward white by bloom. draw reads the frame buffer's size on every call, so after
 * setGraphics the next draw is resized and recentred with nothing else to reset.
 */
package com.ralnonor.lwp.lucky_paper_lantern;

import com.a.a.ag;
import com.a.a.ap;
import com.a.a.ar;
import com.a.a.k;

/**
 * The lamp's glow: the tinted glow texture drawn over the frame after the scene, centred on the
 * surface, where the camera keeps the lamp.
 */
public class LampGlow {
	private final ar texture;
	private final float scale;
	private final float alpha;
	private final float bloom;
	private final int textureWidth;
	private final int textureHeight;
	private final int depth;
	private k graphics;
	private ap tint;

	/**
	 * @param scale the glow's size as a part of the surface's shorter side
	 * @param alpha the glow's transparency
	 * @param bloom how far the tint is lifted toward white, from 0 to 1
	 * @param depth the depth at which the glow is drawn
	 * @param surfaceWidth the surface's size, which is also the frame buffer's: the glow is centred
	 *        on the frame buffer it draws on
	 */
	public LampGlow(ag lamp, ar texture, float scale, float alpha, float bloom, int textureWidth,
			int textureHeight, k graphics, int depth, ap color, int surfaceWidth, int surfaceHeight) {
		this.texture = texture;
		this.scale = scale;
		this.alpha = alpha;
		this.bloom = bloom;
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		this.graphics = graphics;
		this.depth = depth;
		setColor(color);
	}

	/** Components may lie outside 0 to 255; they are clamped. */
	public void setColor(ap color) {
		tint = new ap(bloom(color.e()), bloom(color.g()), bloom(color.f()));
	}

	private int bloom(int component) {
		int clamped = Math.max(0, Math.min(255, component));
		// With bloom 0.5, a channel of 285 clamps to 255 and stays there, and 114 becomes 114 +
		// 141 × 0.5 = 184.5, rounded to 185; bloom 0 keeps the channel and bloom 1 gives 255.
		return Math.round(clamped + (255 - clamped) * bloom);
	}

	/** After a surface change: the glow is drawn on the new frame buffer, centred on its size. */
	public void setGraphics(k graphics) {
		this.graphics = graphics;
	}

	public void draw() {
		// On a 480 by 800 surface with scale 0.7 the square is 336 wide, at x = (480 − 336) / 2 =
		// 72 and y = (800 − 336) / 2 = 232.
		int size = Math.round(Math.min(graphics.width, graphics.height) * scale);
		graphics.a(texture, textureWidth, textureHeight, (graphics.width - size) / 2,
				(graphics.height - size) / 2, size, depth, tint, alpha);
	}
}
