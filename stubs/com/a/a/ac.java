// Stand-in for the 3D engine's mesh loader (outside code that can't be had here): a placeholder
// mesh is a text file with one object name a line, and each line gives one object.
package com.a.a;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class ac {
	public static ag[] a(InputStream in, float scale) {
		List<ag> objects = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
			for (String line; (line = reader.readLine()) != null;) {
				if (!line.trim().isEmpty()) objects.add(new ag(line.trim()));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return objects.toArray(new ag[0]);
	}
}
