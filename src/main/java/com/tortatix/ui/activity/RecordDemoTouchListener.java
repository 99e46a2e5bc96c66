/*
 * Implements press-and-hold recording for RecordDemo: touching down starts the recorder, and
 * lifting or cancelling the gesture stops it.
 */
package com.tortatix.ui.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class RecordDemoTouchListener implements View.OnTouchListener
{
    final RecordDemo recordDemo;

    RecordDemoTouchListener(RecordDemo recordDemo)
    {
        this.recordDemo = recordDemo;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                // button down
                Log.d("RecordDemo","button click ACTION_DOWN");

                // start recorder
                recordDemo.startRecording();
                break;
            // CANCEL is treated like UP so that a gesture taken over by a parent view still stops
            // the recorder.
            case MotionEvent.ACTION_CANCEL :
            case MotionEvent.ACTION_UP :
                // button up
                Log.d("RecordDemo","button click ACTION_UP");

                // stop recorder
                recordDemo.stopRecording();
                break;
        }
        // Returning false leaves the event to the view's own handling, so later events of the
        // gesture reach this listener only if the view itself consumes the down event.
        return false;
    }
}
