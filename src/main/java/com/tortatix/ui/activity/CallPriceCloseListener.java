/*
 * Click handler that finishes the CallPrice activity it belongs to.
 */
package com.tortatix.ui.activity;

import android.view.View;

class CallPriceCloseListener implements View.OnClickListener {

	final CallPrice callPrice;

	CallPriceCloseListener(CallPrice callPrice) {
		this.callPrice = callPrice;
	}

	@Override
	public void onClick(View v) {
		callPrice.finish();
	}
}
