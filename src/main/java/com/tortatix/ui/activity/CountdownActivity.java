/*
 * Base activity for verification-code screens. startCountdown runs a 60-second button countdown
 * with one-second ticks and posts a ten-minute timeout that sets timedOut.
 */
package com.tortatix.ui.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

public class CountdownActivity extends ToolbarActivity {

	protected TextView codeButton;

	public Handler handler;
	public boolean timedOut = false;
	public long timeoutMillis = 600000L;
	protected long countdownMillis = 60000L; // 输入验证码倒计时时间
	public CountDownTimer countDownTimer;
	public Runnable timeoutRunnable;

	public CountdownActivity() {
		// Field initializers run before this body, so the timer is built with the 60000 ms value.
		this.countDownTimer = new VerifyCodeCountDownTimer(this,
				countdownMillis, 1000L);
		this.timeoutRunnable = new VerifyTimeoutTask(this);
	}

	public void startCountdown() {
		this.countDownTimer.start();

		// handler is not assigned in this class and must be set before this runs.
		handler.postDelayed(timeoutRunnable, timeoutMillis);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(timeoutRunnable);
	}
}
