/*
 * On save click, starts a new SoundRecordUploadThread, whose outcome comes back through
 * SoundRecord.handler. Each click starts another thread.
 */
package com.tortatix.ui.activity;

import android.util.Log;
import android.view.View;

class SoundRecordSaveListener implements View.OnClickListener
{
    final SoundRecord soundRecord;

    SoundRecordSaveListener(SoundRecord rec)
    {
        this.soundRecord = rec;
    }

    public void onClick(View v)
    {
        //Button save is clicked.
        Log.d("SoundRecord","save btn pressed");

        //upload the file to server
        SoundRecordUploadThread uploadThread = new SoundRecordUploadThread(soundRecord);
        uploadThread.start();
    }
}
