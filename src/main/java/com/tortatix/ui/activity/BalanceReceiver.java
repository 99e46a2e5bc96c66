/*
 * Every broadcast that arrives, whatever its action or extras, triggers a fresh balance load on
 * the MyWallet it was built with.
 */
package com.tortatix.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the wallet's balance on the user-info and balance-update broadcasts it is registered for.
 */
class BalanceReceiver extends BroadcastReceiver {
	final MyWallet wallet;

	BalanceReceiver(MyWallet wallet) {
		this.wallet = wallet;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		wallet.loadBalance();
	}
}
