/*
 * Sends the withdrawal on a new WithdrawThread once a preset amount is chosen; while
 * selectedAmount is still 0, it shows a toast.
 */
package com.tortatix.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.tortatix.R;

class WithdrawSubmitListener implements View.OnClickListener {
	final Withdraw withdraw;
	
	WithdrawSubmitListener(Withdraw a) {
		this.withdraw = a;
	}

	@Override
	public void onClick(View v) {
		if (withdraw.selectedAmount == 0) {
			Toast.makeText(withdraw.context, R.string.hint_select_amount, Toast.LENGTH_SHORT).show();
		} else {
			new WithdrawThread(withdraw).start();
		}
	}
}
