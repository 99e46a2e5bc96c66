/*
 * Drives the verify-code button during CountdownActivity's countdown. It stays gray and
 * unclickable while ticking, then turns red and clickable with its plain title at the end.
 */
package com.tortatix.ui.activity;

import android.os.CountDownTimer;

import com.tortatix.R;

class VerifyCodeCountDownTimer extends CountDownTimer {
	final CountdownActivity activity;
	
	VerifyCodeCountDownTimer(CountdownActivity a, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);

		this.activity = a;
	}

	@Override
	public void onFinish() {
		this.activity.codeButton.setClickable(true);
		this.activity.codeButton.setTextColor(this.activity.getResources().getColor(R.color.countdown_red));
		this.activity.codeButton.setText(this.activity.getString(R.string.base_verify_code_button_title));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
		this.activity.codeButton.setTextColor(this.activity.getResources().getColor(R.color.countdown_gray));
		this.activity.codeButton.setClickable(false);
		// Integer division floors the seconds, so 59500 ms left shows the title followed by " 59".
		this.activity.codeButton.setText(new StringBuilder(String.valueOf(this.activity.getString(R.string.base_verify_code_button_title))).append(" ").append(millisUntilFinished / 1000L).toString());
	}

}
