/*
 * Keeps the MainActivity it was built with and finishes it on every broadcast that reaches it; it
 * does no filtering of its own, so which broadcasts arrive depends on where it is registered.
 */
package com.tortatix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortatix.utils.Log;

/**
 * Closes MainActivity on MSG_android.intent.action.LOGOUT.
 */
public class LogoutReceiver extends BroadcastReceiver {
	final MainActivity activity;

	public LogoutReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extra is only logged, so the activity finishes whatever its value is, null included.
		Log.d("MainActivity", "logout " + intent.getStringExtra("quit"));
		activity.finish();
	}
}
