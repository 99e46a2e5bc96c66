/*
 * Focusing the Alipay input checks the Alipay radio in BalanceInfo; losing focus leaves the radio
 * as it is.
 */
package com.tortatix.ui.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class AliPayFocusListener implements OnFocusChangeListener {
	final BalanceInfo info;
	
	AliPayFocusListener(final BalanceInfo info) {
		this.info = info;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			info.aliPayRadio.setChecked(true);
        }
	}
}
