/*
 * Opens CallPriceSelect for a result with request code 0. CallPrice's isFemale flag and current
 * price are passed as extras.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class CallPriceSelectClickListener implements View.OnClickListener {

	final CallPrice callPrice;

	CallPriceSelectClickListener(CallPrice callPrice) {
		this.callPrice = callPrice;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(callPrice.context, CallPriceSelect.class);
		intent.putExtra("isfemale", callPrice.isFemale);
		intent.putExtra("curcallprice", callPrice.price);
		callPrice.startActivityForResult(intent, 0);
	}
}
