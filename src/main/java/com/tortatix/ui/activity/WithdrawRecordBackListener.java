/*
 * Finishing the activity returns to whichever screen started it, as the back key would.
 */
package com.tortatix.ui.activity;

import android.view.View;

/**
 * Closes the withdrawal history screen.
 */
class WithdrawRecordBackListener implements View.OnClickListener {
	final WithdrawRecord record;
	
	WithdrawRecordBackListener(WithdrawRecord a) {
		this.record = a;
	}

	@Override
	public void onClick(View view) {
		this.record.finish();
	}
}
