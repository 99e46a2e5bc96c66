/*
 * Closes the SoundRecord screen when the attached view is clicked.
 */
package com.tortatix.ui.activity;

import android.view.View;

class SoundRecordFinishListener implements View.OnClickListener
{
    final SoundRecord soundRecord;

    SoundRecordFinishListener(SoundRecord sound)
    {
        this.soundRecord = sound;
    }

    public void onClick(View v)
    {
        soundRecord.finish();
    }
}
