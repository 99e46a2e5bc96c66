/*
 * Wraps the SharedPreferences file ApiPreferences.STORE. It has one boolean writer and a check
 * that maps the active network to use_wifi_out, use_gprs_out, use_edge_out, use_3g_out or
 * use_other_out.
 */
package com.tortatix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tortatix.api.ApiPreferences;

/**
 * Reads and writes the SIP settings in the store that ApiPreferences writes.
 */
public class PreferencesProviderWrapper {

	private final Context context;
	private final SharedPreferences prefs;

	public PreferencesProviderWrapper(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(ApiPreferences.STORE, Context.MODE_PRIVATE);
	}

	public void setPreferenceBooleanValue(String key, boolean value) {
		// commit writes synchronously, so the value is stored when the call returns.
		prefs.edit().putBoolean(key, value).commit();
	}

	/** True when the use_*_out setting allows calls out over the current network. */
	public boolean isValidConnectionForOutgoing() {
		NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No network, or one not yet connected, never allows calls out.
		if (ni == null || !ni.isConnected()) {
			return false;
		}
		// Types other than Wi-Fi and mobile, such as Ethernet, read use_other_out.
		String kind = "other";
		if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
			kind = "wifi";
		} else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
			if (ni.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS) {
				kind = "gprs";
			} else if (ni.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE) {
				kind = "edge";
			} else {
				// Every mobile subtype except GPRS and EDGE, LTE included, is treated as 3g.
				kind = "3g";
			}
		}
		// The application writes every use_* key as true at start (WMApplication.initDefaultPreferences).
		return prefs.getBoolean("use_" + kind + "_out", true);
	}
}
