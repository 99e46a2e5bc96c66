/*
 * Back button handler that finishes the Recharge activity and returns to its caller.
 */
package com.tortatix.ui.activity;

import android.view.View;

class RechargeBackListener implements android.view.View.OnClickListener {
	final Recharge activity;

	RechargeBackListener(Recharge activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
