/*
 * Fires on the timer's thread and sends code 4 to SoundRecord.handler, so that stopping the
 * recording and showing the dialog happen on the handler's thread.
 */
package com.tortatix.ui.activity;

import android.util.Log;

import java.util.TimerTask;

class SoundRecordStopTimerTask extends TimerTask
{
    final SoundRecord soundRecord;

    SoundRecordStopTimerTask(SoundRecord soundRecord)
    {
        this.soundRecord = soundRecord;
    }

    public void run()
    {
        Log.d("SoundRecord","StopTimerTask");

        soundRecord.handler.sendEmptyMessage(4);
    }
}
