// Stand-in for the 3D engine's global settings (outside code that can't be had here).
package com.a.a;

public class i {
	public static float y;
	public static boolean D;
	public static float u;
	public static int m;
}
