// Stand-in for the 3D engine's memory compaction (outside code that can't be had here): the
// stand-in holds no GPU memory, so there is nothing to compact.
package com.a.a.a;

public class b {
	public static void a() {
	}
}
