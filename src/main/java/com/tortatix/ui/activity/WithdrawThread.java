/*
 * Posts the withdrawal, with selectedAmount, withdrawType and withdrawNo, to the withdraw URL off
 * the main thread. It stores the reply in withdrawData and tells WithdrawHandler the outcome.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WithdrawData;
import com.tortatix.bean.WithdrawInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

class WithdrawThread extends Thread {
	final Withdraw withdraw;
	
	WithdrawThread(Withdraw a) {
		this.withdraw = a;
	}

	@Override
	public void run() {
		super.run();

		// Obtained before the try so the catch block can send the same message as an error.
		Message msg = this.withdraw.handler.obtainMessage();

		try {
			WMApplication wmApp = (WMApplication) withdraw.context
					.getApplicationContext();
			String sessionKey = wmApp.getSessionKey();
			WithdrawInfo reqObj = new WithdrawInfo();

			reqObj.setMoney(withdraw.selectedAmount);
			reqObj.setPayType(withdraw.withdrawType);
			reqObj.setPayNo(withdraw.withdrawNo);

			String url = ConstantUrl.url_reauest_withdraw;

			this.withdraw.withdrawData = (WithdrawData) RestClient.post(
					url, sessionKey, reqObj, WithdrawData.class);

			// A nonzero code from the server counts as failure and is passed on as errorcode.
			if (this.withdraw.withdrawData == null || this.withdraw.withdrawData.getCode() != 0) {
				msg.what = ConstantWhat.POST_WITHDRAW_INFO_FAIL;
				
				Bundle b = new Bundle();
				b.putInt("errorcode", this.withdraw.withdrawData.getCode());
				msg.setData(b);
			} else {
				msg.what = ConstantWhat.POST_WITHDRAW_INFO_SUCCESS;
			}
			
			this.withdraw.handler.sendMessage(msg);
		} catch (Throwable e) {
			// Any throwable ends as POST_WITHDRAW_INFO_ERROR, which the handler only logs.
			e.printStackTrace();

			msg.what = ConstantWhat.POST_WITHDRAW_INFO_ERROR;
			this.withdraw.handler.sendMessage(msg);
		}
	}
}
