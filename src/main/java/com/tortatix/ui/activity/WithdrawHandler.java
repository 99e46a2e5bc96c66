/*
 * Applies WithdrawThread results on the handler's thread. Failures may force a logout; success
 * lowers the local balance, stores it in the application and broadcasts a balance update; errors
 * are only logged.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Log;

class WithdrawHandler extends Handler {
	final Withdraw withdraw;
	
	WithdrawHandler(Withdraw a) {
		this.withdraw = a;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ConstantWhat.POST_WITHDRAW_INFO_FAIL:
			Bundle data = msg.getData();
			int code = data.getInt("errorcode");
			Log.d("Withdraw", "request withdraw fail with errorcode: " + code);
			// Only token-range codes act here; other failure codes are just logged, with no
			// message to the user.
			if (code >= ConstantWhat.TOKEN_NULL && code <= ConstantWhat.TOKEN_EXPIRED) {
				WMApplication app = (WMApplication) withdraw.context.getApplicationContext();

				app.forceLogout();
			}
			break;
		case ConstantWhat.POST_WITHDRAW_INFO_SUCCESS:
			Log.d("Withdraw", "request withdraw success");
			
			Toast.makeText(withdraw.context, R.string.withdraw_success, Toast.LENGTH_SHORT).show();

			// Rounded to cents: balance 10.00 minus 3.33 gives 667 after rounding, so 6.67.
			float money = Math.round((withdraw.balance - withdraw.withdrawData.getMoney())*100.0F)/100.0F;
			withdraw.balance = money;
			withdraw.balanceText.setText(money+"元");
			((WMApplication)withdraw.context.getApplicationContext()).setAccountBalance(money);
			
			Intent intent = new Intent();
			// BalanceUpdateReceiver listens for this action to refresh the recharge screen.
			intent.setAction("MSG_android.intent.action.UPDATEACCOUNTBALANCE");
			withdraw.sendBroadcast(intent);
			
			break;
		case ConstantWhat.POST_WITHDRAW_INFO_ERROR:
			Log.d("Withdraw", "request withdraw error");
			break;
		}
	}
}
