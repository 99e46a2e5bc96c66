/*
 * Preset button handler that sets the recharge amount to 30 and shows it with the 元 suffix in
 * amountText.
 */
package com.tortatix.ui.activity;

import android.view.View;

class Amount30ClickListener implements View.OnClickListener {
	final XPayRecharge recharge;
	
	Amount30ClickListener(XPayRecharge recharge) {
		this.recharge = recharge;
	}

	@Override
	public void onClick(View view) {
		recharge.amount = 30;
		recharge.amountText.setText(recharge.amount + "元");
	}
}
