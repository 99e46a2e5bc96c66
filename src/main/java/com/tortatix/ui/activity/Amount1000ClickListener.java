/*
 * Preset button handler that sets the recharge amount to 1000 and shows it with the 元 suffix in
 * amountText.
 */
package com.tortatix.ui.activity;

import android.view.View;

class Amount1000ClickListener implements View.OnClickListener {
	final XPayRecharge recharge;
	
	Amount1000ClickListener(XPayRecharge recharge) {
		this.recharge = recharge;
	}

	@Override
	public void onClick(View view) {
		recharge.amount = 1000;
		recharge.amountText.setText(recharge.amount + "元");
	}
}
