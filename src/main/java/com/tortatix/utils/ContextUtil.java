/*
 * Checks connectivity through ConnectivityHelper and can show the network_error toast itself. The
 * result is returned either way, so callers still decide what to do offline.
 */
package com.tortatix.utils;

import android.content.Context;
import android.widget.Toast;

import com.tortatix.R;
import com.tortatix.net.ConnectivityHelper;

public class ContextUtil {

	/**
	 * Returns whether a network is connected; without one, showToast shows the network error.
	 */
	public static boolean checkNetworkConnection(Context context, boolean showToast) {
		boolean connected = ConnectivityHelper.isNetworkAvailable(context);
		if (!connected && showToast) {
			Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
		return connected;
	}
}
