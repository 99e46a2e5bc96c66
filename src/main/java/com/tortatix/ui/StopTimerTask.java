package com.tortatix.ui;

import com.tortatix.utils.Log;

import java.util.TimerTask;

class StopTimerTask extends TimerTask {
	final Login login;

	StopTimerTask(Login loginValue) {
		this.login = loginValue;
	}

	public void run() {
		Log.d("Login", "Run quit timer");
		this.login.handler.sendEmptyMessage(1000);
	}
}
