// Stand-in for the 3D engine's scene object (outside code that can't be had here): it keeps what
// the wallpaper sets on it and draws nothing.
package com.a.a;

public class ag {
	public final String name;
	public String texture;
	public ap color;
	public ag parent;
	public ae rotation;
	private float x, y, z;

	public ag(String name) {
		this.name = name;
	}

	/** An empty object, used as a pivot. */
	public static ag a() {
		return new ag("dummy");
	}

	public void a(int value) {
	}

	public void b(int value) {
	}

	public void b(boolean value) {
	}

	public void b(aq pivot) {
	}

	public void b(String textureName) {
		texture = textureName;
	}

	public void a(ap color) {
		this.color = color;
	}

	public void a(float dx, float dy, float dz) {
		x += dx;
		y += dy;
		z += dz;
	}

	public void b(ag parent) {
		this.parent = parent;
	}

	public void a(ag child) {
		child.parent = this;
	}

	public void a(ae rotation) {
		this.rotation = rotation;
	}

	/** The centre in world space: the translation, turned and moved by each parent in turn. */
	public aq u() {
		aq p = new aq(x, y, z);
		for (ag q = parent; q != null; q = q.parent) {
			if (q.rotation != null) p = q.rotation.apply(p);
			p = new aq(p.x + q.x, p.y + q.y, p.z + q.z);
		}
		return p;
	}
}
