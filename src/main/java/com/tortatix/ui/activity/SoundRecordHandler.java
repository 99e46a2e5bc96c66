/*
 * Handles SoundRecord's messages on the handler's thread. Codes 0 to 2 pick an indicator frame.
 * Code 4 from the stop timer task shows a time-limit dialog and stops both the recorder and the
 * on-screen timer. The SET_USERRECORD codes from SoundRecordUploadThread finish the screen on
 * success, force a logout or show a toast on failure, only log on error, and show a toast when the
 * file is missing.
 */
package com.tortatix.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.utils.ConstantWhat;

class SoundRecordHandler extends Handler
{
    final SoundRecord soundRecord;

    SoundRecordHandler(SoundRecord soundRecord)
    {
        this.soundRecord = soundRecord;
    }

    public void handleMessage(Message msg)
    {
        switch(msg.what) {
            case 0:
            case 1:
            case 2:
                // The message code is the index into animationFrames, so that array needs at least
                // three entries.
                int animationId = msg.what;
                SoundRecord.playingIndicator.setVisibility(View.VISIBLE);
                SoundRecord.playingIndicator.setImageResource(SoundRecord.animationFrames[animationId]);
                break;
            // Sent by SoundRecordStopTimerTask when the time limit is reached.
            case 4:
                //should stop recording, show dialog to notify the user
                Log.d("SoundRecord","recorded time is over 10s");
                final AlertDialog.Builder builder = new AlertDialog.Builder(soundRecord.context);
                builder.setTitle("提示");
                builder.setMessage("您的录音已经超过30秒，请停止");
                builder.setPositiveButton("确定", null);
                builder.show();

                //stop the recorder
                soundRecord.stopRecording();
                // Stops the chronometer as well, just as the touch listener does on release.
                soundRecord.recordTimer.stop();
                break;
            case ConstantWhat.SET_USERRECORD_SUCCESS:
                Log.d("SoundRecord","set user record success!");
                soundRecord.finish();
                break;
            case ConstantWhat.SET_USERRECORD_FAIL:
                Log.d("SoundRecord","set user record fail!");

                // Read from the bundle set by the upload thread; when no response came back it
                // holds the fail code itself.
                int errorCode = msg.getData().getInt("errorcode");
                // session errors force a logout
                if(errorCode >= ConstantWhat.TOKEN_NULL && errorCode <= ConstantWhat.TOKEN_EXPIRED) {
                    // Reached for any code from TOKEN_NULL to TOKEN_EXPIRED inclusive; every other
                    // code gets the upload-failed toast.
                    WMApplication app = (WMApplication) soundRecord.context.getApplicationContext();
                    app.forceLogout();
                } else {
                    Toast.makeText(soundRecord.context, R.string.sound_record_upload_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            // A thrown exception during upload is only logged, with no message shown to the user.
            case ConstantWhat.SET_USERRECORD_ERROR:
                Log.d("SoundRecord","set user record error!");
                break;
            // Sent when no file exists at recordFilePath, before any request is made.
            case ConstantWhat.SET_USERRECORD_NOTFOUND:
                Log.d("SoundRecord","record file not found");
                Toast.makeText(soundRecord.context, R.string.sound_record_no_file, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
