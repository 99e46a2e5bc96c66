/*
 * Implements press-and-hold recording for SoundRecord. Pressing starts the recorder and shows and
 * starts the chronometer from zero. Lifting or cancelling the gesture stops both.
 */
package com.tortatix.ui.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class SoundRecordTouchListener implements View.OnTouchListener
{
    final SoundRecord soundRecord;

    SoundRecordTouchListener(SoundRecord rec)
    {
        this.soundRecord = rec;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                // button down
                Log.d("SoundRecord","button click ACTION_DOWN");

                // start recorder
                soundRecord.startRecording();
                soundRecord.recordTimer.setVisibility(View.VISIBLE);
                // Setting the base to the current elapsed time makes the chronometer count from
                // 0:00 on each press.
                soundRecord.recordTimer.setBase( SystemClock.elapsedRealtime());
                soundRecord.recordTimer.start();
                break;
            // CANCEL is handled like UP so that an intercepted gesture still ends the recording.
            case MotionEvent.ACTION_CANCEL :
            case MotionEvent.ACTION_UP :
                // button up
                Log.d("SoundRecord","button click ACTION_UP");

                // stop recorder
                soundRecord.stopRecording();
                soundRecord.recordTimer.stop();
                break;
        }
        // Returning false leaves the event to the view's own handling, so later events reach this
        // listener only if the view consumes the down event.
        return false;
    }
}
