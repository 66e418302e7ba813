// Stand-in for the 3D engine's world (outside code that can't be had here): it keeps its objects,
// light and camera, and draws nothing.
package com.a.a;

import java.util.ArrayList;
import java.util.List;

public class ax {
	public final List<ag> objects = new ArrayList<>();
	public ap ambient;
	private final f camera = new f();

	public void a(int red, int green, int blue) {
		ambient = new ap(red, green, blue);
	}

	public f b() {
		return camera;
	}

	public void b(ag object) {
		objects.add(object);
	}

	public void a(ag object) {
		objects.remove(object);
	}

	/** Renders the world into the frame buffer. */
	public void a(k buffer) {
	}

	/** Draws the rendered world into the frame buffer. */
	public void b(k buffer) {
	}
}
