/*
 * Preset button handler that sets the recharge amount to 50 and shows it with the 元 suffix in
 * amountText.
 */
package com.tortatix.ui.activity;

import android.view.View;

class Amount50ClickListener implements View.OnClickListener {
	final XPayRecharge recharge;
	
	Amount50ClickListener(XPayRecharge recharge) {
		this.recharge = recharge;
	}

	@Override
	public void onClick(View view) {
		recharge.amount = 50;
		recharge.amountText.setText(recharge.amount + "元");
	}
}
