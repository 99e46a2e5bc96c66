/*
 * Back button handler that finishes the MyWallet activity and returns to the screen that started
 * it.
 */
package com.tortatix.ui.activity;

import android.view.View;

class WalletBackClickListener implements android.view.View.OnClickListener {
	final MyWallet wallet;

	WalletBackClickListener(MyWallet wallet) {
		this.wallet = wallet;
	}

	@Override
	public void onClick(View v) {
		wallet.finish();
	}
}
