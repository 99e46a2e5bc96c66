/*
 * Preset button handler that sets the recharge amount to 100 and shows it with the 元 suffix in
 * amountText.
 */
package com.tortatix.ui.activity;

import android.view.View;

class Amount100ClickListener implements View.OnClickListener {
	final XPayRecharge recharge;
	
	Amount100ClickListener(XPayRecharge recharge) {
		this.recharge = recharge;
	}

	@Override
	public void onClick(View view) {
		recharge.amount = 100;
		recharge.amountText.setText(recharge.amount + "元");
	}
}
