// Stand-in for the 3D engine's colour (outside code that can't be had here); it draws nothing.
package com.a.a;

public class ap {
	private final int red, green, blue;

	public ap(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public int e() {
		return red;
	}

	public int g() {
		return green;
	}

	public int f() {
		return blue;
	}
}
