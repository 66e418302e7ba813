// Stand-in for the 3D engine's texture (outside code that can't be had here): it keeps the image
// file's bytes and uploads nothing.
package com.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class ar {
	public final byte[] data;
	public final boolean alpha;

	public ar(InputStream in) {
		this(in, false);
	}

	public ar(InputStream in, boolean alpha) {
		try (InputStream stream = in) {
			data = stream.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		this.alpha = alpha;
	}

	public void c() {
	}
}
