/*
 * Opens the MobileCardRecharge screen through the Recharge activity's context, and Recharge stays
 * on the back stack.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class MobileCardRechargeListener implements android.view.View.OnClickListener {
	final Recharge activity;

	MobileCardRechargeListener(Recharge activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, MobileCardRecharge.class);
		activity.context.startActivity(intent);
	}
}
