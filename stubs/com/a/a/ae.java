// Stand-in for the 3D engine's rotation matrix (outside code that can't be had here); it draws nothing.
package com.a.a;

public class ae {
	private final float[] m = { 1, 0, 0, 0, 1, 0, 0, 0, 1 };

	/** Turns about the vertical axis. */
	public void b(float angle) {
		turn(angle, 0, 2);
	}

	/** Turns about the depth axis. */
	public void c(float angle) {
		turn(angle, 0, 1);
	}

	private void turn(float angle, int p, int q) {
		float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		for (int col = 0; col < 3; col++) {
			float u = m[p * 3 + col], v = m[q * 3 + col];
			m[p * 3 + col] = cos * u - sin * v;
			m[q * 3 + col] = sin * u + cos * v;
		}
	}

	aq apply(aq v) {
		return new aq(m[0] * v.x + m[1] * v.y + m[2] * v.z, m[3] * v.x + m[4] * v.y + m[5] * v.z,
				m[6] * v.x + m[7] * v.y + m[8] * v.z);
	}
}
