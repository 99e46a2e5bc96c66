/*
 * Requests an SMS code for register.phoneNumber, starts the countdown and restarts the timeout.
 */
package com.tortatix.ui;

import android.view.View;

import com.tortatix.ui.async.SmsCodeRequest;

class RegisterSendCodeListener implements View.OnClickListener {
	final Register register;

	RegisterSendCodeListener(Register userRegister) {
		this.register = userRegister;
	}

	public void onClick(View v) {
		new SmsCodeRequest().sendCode(this.register.phoneNumber,
				this.register.handler);
		this.register.countDownTimer.start();
		// Removing the pending runnable first keeps only one timeout scheduled when the button is
		// pressed again, and timedOut is cleared before the new one is posted.
		this.register.handler.removeCallbacks(this.register.timeoutRunnable);
		this.register.timedOut = false;// 清除之前的标记
		this.register.handler.postDelayed(this.register.timeoutRunnable,
				register.timeoutMillis);
	}
}
