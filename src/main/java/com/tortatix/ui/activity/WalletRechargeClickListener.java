/*
 * Opens the Recharge screen from MyWallet, which stays on the back stack underneath.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class WalletRechargeClickListener implements android.view.View.OnClickListener {
	final MyWallet wallet;

	WalletRechargeClickListener(MyWallet wallet) {
		this.wallet = wallet;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(wallet, Recharge.class);
		
		wallet.startActivity(intent);
	}
}
