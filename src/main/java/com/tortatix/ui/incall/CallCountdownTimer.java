/*
 * A CountDownTimer bound to a CallActivity. On every tick it asks the SIP service to call
 * activity.calleeName if that name is non-empty. When time runs out it cancels the activity's
 * pollTask and quits the activity, unless the current call is in state 3 or 4.
 */
package com.tortatix.ui.incall;

import android.os.CountDownTimer;
import android.os.RemoteException;

import com.tortatix.utils.Log;

class CallCountdownTimer extends CountDownTimer {

    final CallActivity activity;

    public CallCountdownTimer(CallActivity activity, long millisInFuture,long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }


    @Override
    public void onFinish() {

        Log.d("CallActivity", "countdown timer onFinish");
        activity.pollTask.cancel();
        // With no current call, onFinish always reaches quickQuit.
        if (activity.currentCall != null) {
            int state = activity.currentCall.getCallState();
            if ((state == 3)
                    || (state == 4)) {
                return;
            }
        }
        activity.quickQuit();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.d("CallActivity", "onTick make call with callee: " + activity.calleeName);
        try {
            if (activity.calleeName != null && !activity.calleeName.equals("")) {
                activity.sipService.makeCall(activity.calleeName);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


}
