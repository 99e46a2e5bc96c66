/*
 * Handles RecordDemo's messages on the handler's thread. Codes 0 to 2 from the amplitude thread
 * pick a frame of the level indicator. Code 4 from the stop timer task shows a time-limit dialog
 * and stops recording.
 */
package com.tortatix.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

class RecordDemoHandler extends Handler
{
    final RecordDemo recordDemo;

    RecordDemoHandler(RecordDemo recordDemo)
    {
        this.recordDemo = recordDemo;
    }

    public void handleMessage(Message msg)
    {
        switch(msg.what) {

            case 0:
            case 1:
            case 2:
                // The message code doubles as the index into animationFrames, so that array needs
                // at least three entries.
                int animationId = msg.what;
                RecordDemo.playingIndicator.setVisibility(View.VISIBLE);
                RecordDemo.playingIndicator.setImageResource(RecordDemo.animationFrames[animationId]);
                break;
            // Sent by RecordDemoStopTimerTask; any code not listed is ignored.
            case 4:
                //should stop recording, show dialog to notify the user
                Log.d("RecordDemo","recorded time is over 10s");
                final AlertDialog.Builder builder = new AlertDialog.Builder(recordDemo.context);
                builder.setTitle("提示");
                builder.setMessage("您的录音已经超过10秒，请停止");
                builder.setPositiveButton("确定", null);
                builder.show();

                //stop the recorder
                recordDemo.stopRecording();
                break;
        }
    }
}
