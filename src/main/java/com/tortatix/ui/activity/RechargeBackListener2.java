package com.tortatix.ui.activity;

import android.view.View;

/**
 * Closes the recharge screen.
 */
class RechargeBackListener2 implements View.OnClickListener {
	final XPayRecharge recharge;
	
	RechargeBackListener2(XPayRecharge a) {
		this.recharge = a;
	}

	@Override
	public void onClick(View view) {
		recharge.finish();
	}
}
