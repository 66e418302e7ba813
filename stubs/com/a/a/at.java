// Stand-in for the 3D engine's texture store (outside code that can't be had here): one store,
// textures by name.
package com.a.a;

import java.util.HashMap;
import java.util.Map;

public class at {
	private static final at store = new at();
	public final Map<String, ar> textures = new HashMap<>();

	public static at a() {
		return store;
	}

	public boolean b(String name) {
		return textures.containsKey(name);
	}

	public void a(String name, ar texture) {
		textures.put(name, texture);
	}

	public void b(String name, ar texture) {
		textures.put(name, texture);
	}
}
