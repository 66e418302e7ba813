// Stand-in for the 3D engine's camera (outside code that can't be had here): it keeps what the
// wallpaper sets on it.
package com.a.a;

public class f {
	public aq position, lookAt;
	public float distance, near, far;

	public void b(aq position) {
		this.position = position;
	}

	public void c(aq lookAt) {
		this.lookAt = lookAt;
	}

	public void a(float distance) {
		this.distance = distance;
	}

	public void a(float near, float far) {
		this.near = near;
		this.far = far;
	}
}
