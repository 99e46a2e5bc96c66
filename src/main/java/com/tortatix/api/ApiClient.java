/*
 * Turns a location into a local file path. An existing file path, or null, is returned unchanged;
 * anything else is treated as a URL and copied into the temp directory, so later calls for the
 * same location reuse the first download.
 */
package com.tortatix.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Loads a resource by its location.
 */
public class ApiClient {

	/**
	 * A local file path is returned as it is; a URL is downloaded once into a temporary file, whose
	 * path is returned. Returns null when the download fails.
	 */
	public static String load(String location) {
		if (location == null || new File(location).exists()) {
			return location;
		}
		// The cache name is built from the location's hash code, e.g. a hash of 255 gives
		// "res_ff".
		File file = new File(System.getProperty("java.io.tmpdir"), "res_" + Integer.toHexString(location.hashCode()));
		if (!file.exists()) {
			try {
				InputStream in = new URL(location).openStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
			} catch (IOException e) {
				// Removes a partial file so that the exists check above never returns it as a
				// finished download.
				file.delete();
				return null;
			}
		}
		return file.getPath();
	}
}
