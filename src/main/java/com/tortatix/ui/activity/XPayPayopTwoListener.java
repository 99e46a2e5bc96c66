/*
 * Opens XPayRecharge with the extra payop set to 2. The sibling listeners differ only in this
 * value, using 0, 1 and 3.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class XPayPayopTwoListener implements android.view.View.OnClickListener {
	final Recharge activity;

	XPayPayopTwoListener(Recharge activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, XPayRecharge.class);
		intent.putExtra("payop", 2);
		activity.context.startActivity(intent);
	}
}
