/*
 * Preset button handler that sets the recharge amount to 5 and shows it with the 元 suffix in
 * amountText.
 */
package com.tortatix.ui.activity;

import android.view.View;

class Amount5ClickListener implements View.OnClickListener {
	final XPayRecharge recharge;
	
	Amount5ClickListener(XPayRecharge recharge) {
		this.recharge = recharge;
	}

	@Override
	public void onClick(View view) {
		recharge.amount = 5;
		recharge.amountText.setText(recharge.amount + "元");
	}
}
