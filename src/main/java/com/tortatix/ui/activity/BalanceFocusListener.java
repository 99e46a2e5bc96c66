package com.tortatix.ui.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class BalanceFocusListener implements OnFocusChangeListener {
	final BalanceInfo info;
	
	BalanceFocusListener(final BalanceInfo info) {
		this.info = info;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			info.payTypeRadioTwo.setChecked(true);
        }
	}
}
