/*
 * Runs on the Timer's own thread after the delay set in RegisterHandler, so it only posts
 * REG_SIP_SERVER_TIMEOUT to register.handler and does not touch views.
 */
package com.tortatix.ui;

import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Log;

import java.util.TimerTask;

class RegisterQuitTask extends TimerTask {
	final Register register;

	RegisterQuitTask(Register userRegister) {
		this.register = userRegister;
	}

	public void run() {
		Log.d("Register", "Run quit timer");
		this.register.handler.sendEmptyMessage(ConstantWhat.REG_SIP_SERVER_TIMEOUT);
	}
}
