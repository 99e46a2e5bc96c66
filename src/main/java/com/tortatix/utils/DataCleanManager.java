/*
 * Deletes everything below the internal cache dir, and below the external one when storage is
 * mounted, by depth-first recursion.
 */
package com.tortatix.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Empties the app's cache folders; the folders themselves stay.
 */
public class DataCleanManager {

	public static void cleanInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	public static void cleanExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteContents(context.getExternalCacheDir());
		}
	}

	private static void deleteContents(File dir) {
		// Plain files and a null external cache dir end the recursion here.
		if (dir != null && dir.isDirectory()) {
			for (File item : dir.listFiles()) {
				// Children go first because File.delete removes a directory only once it is empty.
				deleteContents(item);
				item.delete();
			}
		}
	}
}
