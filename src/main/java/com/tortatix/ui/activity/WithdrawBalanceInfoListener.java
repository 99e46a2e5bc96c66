/*
 * Builds a plain explicit intent from the withdraw screen's context on each click; the intent
 * carries no extras.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the settlement details screen, BalanceInfo, from the withdraw screen.
 */
class WithdrawBalanceInfoListener implements View.OnClickListener {
	final Withdraw withdraw;
	
	WithdrawBalanceInfoListener(Withdraw a) {
		this.withdraw = a;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(withdraw.context, BalanceInfo.class);
		withdraw.context.startActivity(intent);
	}
}
