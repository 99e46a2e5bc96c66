/*
 * Logs the broadcast's msg extra. Only after a successful server login has set quitting does it
 * save the login state and open the main page.
 */
package com.tortatix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortatix.utils.Log;

public class LoginReceiver extends BroadcastReceiver {
	final Login login;
	
	public LoginReceiver(Login loginValue) {
		login = loginValue;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("Login", "MyReceiver " + intent.getStringExtra("msg"));
		if (login.quitting == true) {
			login.saveLoginState();
			login.enterMainPage(true);
		}
	}
	
}
