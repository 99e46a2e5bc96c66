/*
 * Handles RechargeThread results on the handler's thread: 30 is success, -3 an exception, and 31 a
 * failed or empty response.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.utils.ConstantWhat;

class RechargeHandler extends Handler {
	final XPayRecharge rechargeActivity;
	
	RechargeHandler(XPayRecharge a) {
		this.rechargeActivity = a;
	}

	@Override
	public void handleMessage(Message message) {

		switch(message.what){
			case  30:{
				String orderId = rechargeActivity.rechargeData.getOrderId();
				Log.d("XPayRecharge", "set success orderId: " + orderId);
				// Passes the context, the amount as text and the server's orderId on;
				// RechargeThread filled rechargeData before it sent 30.
				a.c.a_2.a(rechargeActivity.context, String.valueOf(rechargeActivity.amount), orderId);
				break;
			}
			case -3:{
				Log.d("XPayRecharge", "set error");
				break;
			}
			case 31:{
				Log.d("XPayRecharge", "set fail");
				Bundle b = message.getData();
				int code = b.getInt("errorcode");
				// Codes in the token range force a logout. For a missing response, RechargeThread
				// put 31 here as the code.
				if (code >= ConstantWhat.TOKEN_NULL && code <= ConstantWhat.TOKEN_EXPIRED) {
					WMApplication wmApp = (WMApplication) rechargeActivity.context.getApplicationContext();
					wmApp.forceLogout();
				} else {
				Toast.makeText(rechargeActivity.context, R.string.net_error, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
