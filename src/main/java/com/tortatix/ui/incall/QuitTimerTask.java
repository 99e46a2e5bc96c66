/*
 * TimerTask that finishes CallActivity when it fires. It runs on the Timer's own thread, not the
 * UI thread.
 */
package com.tortatix.ui.incall;

import com.tortatix.utils.Log;

import java.util.TimerTask;

class QuitTimerTask extends TimerTask {

    final CallActivity activity;

    QuitTimerTask(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("CallActivity", "Run quit timer callactivity 2222");
        activity.finish();
    }
}
