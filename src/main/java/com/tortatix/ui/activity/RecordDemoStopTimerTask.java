/*
 * Fires on the timer's thread and asks RecordDemo.handler to end recording by sending code 4, so
 * the dialog and the stop run on the handler's thread.
 */
package com.tortatix.ui.activity;

import android.util.Log;

import java.util.TimerTask;

class RecordDemoStopTimerTask extends TimerTask
{
    final RecordDemo recordDemo;

    RecordDemoStopTimerTask(RecordDemo recordDemo)
    {
        this.recordDemo = recordDemo;
    }

    public void run()
    {
        Log.d("RecordDemo","StopTimerTask");

        recordDemo.handler.sendEmptyMessage(4);
    }
}
