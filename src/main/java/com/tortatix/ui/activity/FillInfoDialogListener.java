/*
 * Positive-button handler of the prompt that WithdrawClickListener shows when settlement info is
 * missing. It opens BalanceInfo from MyWallet, and the wallet stays on the back stack.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class FillInfoDialogListener implements android.content.DialogInterface.OnClickListener {
	final WithdrawClickListener listener;

	FillInfoDialogListener(WithdrawClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface v, int w) {
		Intent intent = new Intent(listener.wallet, BalanceInfo.class);
		
		listener.wallet.startActivity(intent);
	}
}
