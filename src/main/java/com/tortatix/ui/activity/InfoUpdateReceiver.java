/*
 * Broadcast receiver that reloads MyInfo's displayed profile when the user-info update action
 * arrives.
 */
package com.tortatix.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortatix.app.WMApplication;

public class InfoUpdateReceiver extends BroadcastReceiver {
	final MyInfo info;

	public InfoUpdateReceiver(final MyInfo info) {
		this.info = info;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("MSG_android.intent.action.UPDATEUSRINFO")) {
			// Reloads only when the shown profile belongs to the logged-in user; pages for other
			// users ignore the broadcast.
			if (info.userInfo.getUserId() == ((WMApplication) info
					.getApplication()).getUserId()) {
				info.loadUserInfo();
			}
		}
	}
}
