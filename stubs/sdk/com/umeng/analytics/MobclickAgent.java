/*
 * Stand-in for the Umeng analytics SDK, whose service can't be had: it times each screen from
 * onResume to onPause and writes the time to the log instead of reporting it.
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
	private static final Map<String, Long> resumed = new HashMap<String, Long>();

	public static void onResume(Context context) {
		resumed.put(context.getClass().getName(), SystemClock.elapsedRealtime());
	}

	public static void onPause(Context context) {
		Long since = resumed.remove(context.getClass().getName());
		if (since != null) {
			Log.i("MobclickAgent", context.getClass().getName() + " shown " + (SystemClock.elapsedRealtime() - since) + " ms");
		}
	}
}
