/*
 * Refreshes the recharge screen's balance label from the application's stored user info when the
 * balance-update broadcast arrives, which WithdrawHandler sends after a successful withdrawal.
 */
package com.tortatix.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;

public class BalanceUpdateReceiver extends BroadcastReceiver {
	final XPayRecharge recharge;
	
	public BalanceUpdateReceiver(XPayRecharge recharge) {
		this.recharge = recharge;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Intents with any other action leave the label untouched.
		if (intent.getAction().equals("MSG_android.intent.action.UPDATEACCOUNTBALANCE")) {
			
			WMApplication app = (WMApplication) recharge.getApplication();
			WMUserInfo user = app.getUserInfo();
			recharge.balanceText.setText(user.getAccountBalance()+"元");
		}
	}
}
