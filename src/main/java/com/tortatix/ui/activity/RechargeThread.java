/*
 * Runs the recharge request off the main thread. It posts the amount with type 1 to the recharge
 * URL, stores the reply in the activity's rechargeData and reports the outcome to its handler.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.RechargeData;
import com.tortatix.bean.RechargeInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;

class RechargeThread extends Thread {
	final XPayRecharge recharge;
	
	RechargeThread(XPayRecharge a) {
		this.recharge = a;
	}

	@Override
	public void run() {
		super.run();

		try {
			WMApplication wmApp = (WMApplication) recharge.context.getApplicationContext();
			
			String  sessionKey = wmApp.getSessionKey();

			RechargeInfo reqData = new RechargeInfo();
			reqData.setRechargeType(1);
			// The amount is read when the thread runs, not when the button was clicked.
			reqData.setMoney(recharge.amount);

			String url = ConstantUrl.url_recharge;
			
			recharge.rechargeData = (RechargeData) RestClient.post(url, sessionKey, reqData, RechargeData.class);

			Message msg = recharge.handler.obtainMessage();
			if (recharge.rechargeData == null || recharge.rechargeData.getCode() != 0){
				msg.what = 31;
				
				Bundle b = new Bundle();
				// With no response, msg.what itself (31) is stored as errorcode.
				b.putInt("errorcode", null != recharge.rechargeData ? recharge.rechargeData.getCode() : msg.what);
				msg.setData(b);
			}else{
				msg.what = 30;
			}
			
			recharge.handler.sendMessage(msg);
		} catch (Throwable e) {
			// Any throwable, from the network or from parsing, is reported as -3 without data.
			e.printStackTrace();

			Message msg = recharge.handler.obtainMessage();

			msg.what = -3;
			recharge.handler.sendMessage(msg);
		}

	}
	
}
