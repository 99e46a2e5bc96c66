/*
 * Main-thread handler for user-info query results posted for MyWebView. A successful query updates
 * the application's account balance and broadcasts it, but only when the balance has changed. A
 * fail message with a token error code forces logout, and an error is only logged.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.utils.ConstantWhat;

class WebViewHandler extends Handler {
	final MyWebView webView;

	WebViewHandler(MyWebView webView) {
		super();
		this.webView = webView;
	}

	@Override
	public void handleMessage(Message msg) {
		WMUserInfo userInfo;
		int errorcode;
		float currentBalance;
		float newBalance;

		switch (msg.what) {
		case ConstantWhat.QUERY_USERINFO_SUCCESS:
			// For this case, msg.obj must carry the queried WMUserInfo.
			userInfo = (WMUserInfo) msg.obj;
			currentBalance = ((WMApplication) webView.context
					.getApplicationContext()).getUserInfo()
					.getAccountBalance();
			newBalance = userInfo.getAccountBalance();
			Log.d("MyWebView", "query user success newBalance: " + newBalance);
			
			// This is an exact float comparison. Any difference, such as 10.0 to 10.5, stores the
			// new balance and sends the broadcast; an unchanged balance sends nothing.
			if (newBalance != currentBalance) {
				((WMApplication) webView.context.getApplicationContext())
						.setAccountBalance(newBalance);
				Intent intent = new Intent();
				intent.setAction("MSG_android.intent.action.UPDATEACCOUNTBALANCE");
				webView.sendBroadcast(intent);
			}
			break;
		case ConstantWhat.QUERY_FAIL:
			errorcode = msg.getData().getInt("errorcode");
			Log.d("MyWebView", "query fail with errorcode: " + errorcode);
			
			// The same inclusive TOKEN_NULL to TOKEN_EXPIRED range as the profile handler, which
			// ends the session.
			if (errorcode >= ConstantWhat.TOKEN_NULL && errorcode <= ConstantWhat.TOKEN_EXPIRED) {
				((WMApplication) webView.context
						.getApplicationContext()).forceLogout();
			}
			break;
		case ConstantWhat.QUERY_ERROR:
			Log.d("MyWebView", "query user error");
			break;
		default:
			break;
		}
	}
}
