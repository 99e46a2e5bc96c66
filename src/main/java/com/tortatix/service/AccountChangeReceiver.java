/*
 * SipService registers this receiver in onCreate for ACCOUNT_CHANGED. Each broadcast drops the
 * current registration and registers the first active stored account again.
 */
package com.tortatix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortatix.utils.Log;

/**
 * Registers the stored account again when it changes (db/AccountStore sends ACCOUNT_CHANGED).
 */
class AccountChangeReceiver extends BroadcastReceiver {

	final SipService service;

	AccountChangeReceiver(SipService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The acc_id extra is only logged; the account itself is chosen from the store.
		Log.d("SipService", "account changed: " + intent.getStringExtra("acc_id"));
		service.registerAccounts();
	}
}
