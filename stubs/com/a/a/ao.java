// Stand-in for the 3D engine's primitives (outside code that can't be had here); it draws nothing.
package com.a.a;

public class ao {
	/** A plane of the given number of quads and scale. */
	public static ag a(int quads, float scale) {
		return new ag("plane");
	}
}
