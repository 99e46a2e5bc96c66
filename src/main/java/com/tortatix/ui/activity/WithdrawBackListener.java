/*
 * Back button handler that closes the withdraw activity by calling finish on it.
 */
package com.tortatix.ui.activity;

import android.view.View;

class WithdrawBackListener implements View.OnClickListener {
	final Withdraw withdraw;
	
	WithdrawBackListener(Withdraw a) {
		this.withdraw = a;
	}

	@Override
	public void onClick(View view) {
		withdraw.finish();
	}
}
