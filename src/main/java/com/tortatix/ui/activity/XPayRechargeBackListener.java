/*
 * Ends the recharge activity on click and sets no result for the screen that started it.
 */
package com.tortatix.ui.activity;

import android.view.View;

/**
 * Closes the recharge screen.
 */
class XPayRechargeBackListener implements View.OnClickListener {
	final XPayRecharge recharge;
	
	XPayRechargeBackListener(XPayRecharge a) {
		this.recharge = a;
	}

	@Override
	public void onClick(View view) {
		recharge.finish();
	}
}
