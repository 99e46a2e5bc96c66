/*
 * Compares the running API level with a minimum; isCompatible(8) is false on API 7.
 */
package com.tortatix.utils;

import android.os.Build;

public class Compatibility {

	/** True when the device runs API level api or later. */
	public static boolean isCompatible(int api) {
		return Build.VERSION.SDK_INT >= api;
	}
}
