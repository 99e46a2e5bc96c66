/*
 * Posted by CountdownActivity.startCountdown; when it runs after timeoutMillis, it logs and marks
 * the activity timedOut.
 */
package com.tortatix.ui.activity;

import com.tortatix.utils.Log;

class VerifyTimeoutTask implements Runnable {
	final CountdownActivity activity;
	
	VerifyTimeoutTask(CountdownActivity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		Log.i("base verify code", "input timeout");
		this.activity.timedOut = true;
	}
	
}
