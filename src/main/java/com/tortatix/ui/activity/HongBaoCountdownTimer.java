/*
 * Countdown timer for the HongBao screen. Each tick writes the remaining time into the screen's
 * views as two-digit minutes and seconds, and when the timer runs out it re-enables the grab
 * button.
 */
package com.tortatix.ui.activity;

import android.os.CountDownTimer;

import com.tortatix.utils.Log;

class HongBaoCountdownTimer extends CountDownTimer {

    final HongBao hongBao;

    public HongBaoCountdownTimer(HongBao hongBao, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.hongBao = hongBao;
    }

    @Override
    public void onFinish() {
        Log.d("HongBao", "onFinish");
        hongBao.enableButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 125000 ms gives min 2 and sec 5, shown as "02" and "05". Minutes are not capped
        // at 59, so 6000000 ms shows "100".
        long min = millisUntilFinished / 1000 / 60;
        long sec = millisUntilFinished / 1000 % 60;
        String minStr = String.valueOf(min);
        String secStr = String.valueOf(sec);
        minStr = min < 10 ? "0" + minStr : minStr;
        secStr = sec < 10 ? "0" + secStr : secStr;
        hongBao.minutesView.setText(minStr);
        hongBao.secondsView.setText(secStr);
    }
}
