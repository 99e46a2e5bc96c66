/*
 * Once quitting is true, completes registration on any broadcast it receives by saving login state
 * and entering the main page. Before RegisterHandler sets quitting, broadcasts are only logged.
 */
package com.tortatix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortatix.utils.Log;

public class RegisterReceiver extends BroadcastReceiver {
	final Register register;

	public RegisterReceiver(Register userRegister) {
		this.register = userRegister;
	}

	public void onReceive(Context arg0, Intent arg1) {

		String msg_return = arg1.getStringExtra("msg");
		Log.d("Register", "MyReceiver " + msg_return);

		if (this.register.quitting) {
			this.register.saveLoginState();
			this.register.enterMainPage(true);
		}
	}
}
