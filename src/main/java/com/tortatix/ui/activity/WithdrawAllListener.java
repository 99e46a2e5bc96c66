package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the balance details screen from the withdraw screen.
 */
class WithdrawAllListener implements View.OnClickListener {
	final Withdraw withdraw;
	
	WithdrawAllListener(Withdraw a) {
		this.withdraw = a;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(withdraw.context, BalanceInfo.class);
		withdraw.context.startActivity(intent);
	}
}
