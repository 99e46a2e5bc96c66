/*
 * Builds a plain explicit intent from the withdraw screen's context on each click; it carries no
 * extras.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the withdrawal history screen from the withdraw screen.
 */
class WithdrawHistoryListener implements View.OnClickListener {
	final Withdraw withdraw;
	
	WithdrawHistoryListener(Withdraw a) {
		this.withdraw = a;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(withdraw.context, WithdrawRecord.class);
		withdraw.context.startActivity(intent);
	}
}
