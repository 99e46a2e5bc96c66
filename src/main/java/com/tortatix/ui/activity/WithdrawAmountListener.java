/*
 * Maps the clicked preset button to its amount and shows it in hintText.
 */
package com.tortatix.ui.activity;

import android.view.View;

class WithdrawAmountListener implements View.OnClickListener {
	final Withdraw withdraw;
	
	WithdrawAmountListener(Withdraw a) {
		this.withdraw = a;
	}

	@Override
	public void onClick(View view) {
		for (int i = 0; i < Withdraw.optionCount; i++) {
			// amountButtonIds and amountValues are parallel, and an unknown id leaves
			// selectedAmount unchanged.
			if (view.getId() == Withdraw.amountButtonIds[i]) {
				withdraw.selectedAmount = Withdraw.amountValues[i];
				break;
			}
		}

		withdraw.hintText.setText(withdraw.selectedAmount + "元");
	}
}
