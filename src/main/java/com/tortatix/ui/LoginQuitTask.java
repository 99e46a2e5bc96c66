/*
 * When the timer fires, sends REG_SIP_SERVER_TIMEOUT to Login's handler, so the timeout is handled
 * on that handler's thread.
 */
package com.tortatix.ui;

import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Log;

import java.util.TimerTask;

class LoginQuitTask extends TimerTask {
	final Login login;

	LoginQuitTask(Login loginValue) {
		this.login = loginValue;
	}

	public void run() {
		Log.d("Login", "Run quit timer");
		this.login.handler.sendEmptyMessage(ConstantWhat.REG_SIP_SERVER_TIMEOUT);
	}
}
