/*
 * Wraps android.util.Log so that each call is forwarded only when the static level is at least the
 * call's own level. The level starts at 4, so verbose calls are dropped and all others pass.
 * Because setLogLevel always writes 4, the level never changes in the shown code.
 */
package com.tortatix.utils;

// levels: 1 error, 2 warn, 3 info, 4 debug, 5 verbose
public class Log {
	private static int logLevel = 4;
	
	public static void v(String tag, String msg) {
		if (logLevel >= 5) {
			android.util.Log.v(tag, msg);
		}
	}
	public static void v(String tag, String msg, Throwable tr) {
		if (logLevel >= 5) {
			android.util.Log.v(tag, msg, tr);
		}
	}
	public static void d(String tag, String msg) {
		if (logLevel >= 4) {
			android.util.Log.d(tag, msg);
		}
	}
	public static void d(String tag, String msg, Throwable tr) {
		if (logLevel >= 4) {
			android.util.Log.d(tag, msg, tr);
		}
	}
	
	public static void i(String tag, String msg) {
		if (logLevel >= 3) {
			android.util.Log.i(tag, msg);
		}
	}
	/**
	 * Package-private, unlike the other overloads, so this throwable form of info is reachable
	 * only from within this package.
	 */
	static void i(String tag, String msg, Throwable tr) {
		if (logLevel >= 3) {
			android.util.Log.i(tag, msg, tr);
		}
	}
	
	public static void w(String tag, String msg) {
		if (logLevel >= 2) {
			android.util.Log.w(tag, msg);
		}
	}
	public static void w(String tag, String msg, Throwable tr) {
		if (logLevel >= 2) {
			android.util.Log.w(tag, msg, tr);
		}
	}
	
	public static void e(String tag, String msg) {
		if (logLevel >= 1) {
			android.util.Log.e(tag, msg);
		}
	}
	public static void e(String tag, String msg, Throwable tr) {
		if (logLevel >= 1) {
			android.util.Log.e(tag, msg, tr);
		}
	}

	// the requested level is ignored; the level is always reset to debug
	public static void setLogLevel(int logLevel) {
		Log.logLevel = 4;
	}
	
	public static int getLogLevel() {
		return logLevel;
	}
}
