/*
 * Back button handler that finishes the BalanceInfo activity and returns to the screen that
 * started it.
 */
package com.tortatix.ui.activity;

import android.view.View;

class BalanceInfoBackListener implements android.view.View.OnClickListener {
	final BalanceInfo activity;

	BalanceInfoBackListener(BalanceInfo activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}	
}
