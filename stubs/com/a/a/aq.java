// Stand-in for the 3D engine's vector (outside code that can't be had here); it draws nothing.
package com.a.a;

public class aq {
	public final float x, y, z;

	public aq(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
