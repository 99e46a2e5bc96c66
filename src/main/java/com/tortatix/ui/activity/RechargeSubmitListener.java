/*
 * Starts a recharge request on a new thread when the amount is nonzero, and otherwise shows a
 * toast.
 */
package com.tortatix.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.tortatix.R;

class RechargeSubmitListener implements View.OnClickListener {
	final XPayRecharge recharge;
	
	RechargeSubmitListener(XPayRecharge a) {
		this.recharge = a;
	}

	@Override
	public void onClick(View view) {
		if(recharge.amount!=0){
			// Each click starts its own thread.
			RechargeThread rt = new RechargeThread(recharge);
			rt.start();
		}else{
			Toast.makeText(recharge.context, R.string.amount_not_zero, Toast.LENGTH_SHORT).show();
		}
	}
}
