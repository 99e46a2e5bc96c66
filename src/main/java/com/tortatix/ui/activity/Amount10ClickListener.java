/*
 * Preset button handler that sets the recharge amount to 10 and shows it with the 元 suffix in
 * amountText.
 */
package com.tortatix.ui.activity;

import android.view.View;

class Amount10ClickListener implements View.OnClickListener {
	final XPayRecharge recharge;
	
	Amount10ClickListener(XPayRecharge recharge) {
		this.recharge = recharge;
	}

	@Override
	public void onClick(View view) {
		recharge.amount = 10;
		recharge.amountText.setText(recharge.amount + "元");
	}
}
