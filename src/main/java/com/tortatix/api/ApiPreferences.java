/*
 * Writes single SIP settings into the private shared-preferences store named by STORE, with one
 * synchronous commit per value.
 */
package com.tortatix.api;

import android.content.Context;

/**
 * Writes the SIP settings; utils.PreferencesProviderWrapper reads the same store.
 */
public class ApiPreferences {

	public static final String STORE = "sip_preferences";

	public static void putBoolean(Context context, String key, boolean value) {
		// commit writes before it returns, so a read made right after sees the new value.
		context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
