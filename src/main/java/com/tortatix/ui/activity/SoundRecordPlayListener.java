/*
 * On play click, hides the record timer, disables and greys the clicked button, then starts
 * playback. SoundRecordCompletionListener reverses the button change when playback ends.
 */
package com.tortatix.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.tortatix.R;

class SoundRecordPlayListener implements View.OnClickListener
{
    final SoundRecord soundRecord;

    SoundRecordPlayListener(SoundRecord soundRecord)
    {
        this.soundRecord = soundRecord;
    }

    public void onClick(View v)
    {
        // play button is clicked
        Log.d("SoundRecord","click play button");

        // The cast requires this listener to be attached to a Button.
        Button button = (Button)v;

        soundRecord.recordTimer.setVisibility(View.GONE);
        button.setEnabled(false);
        button.setBackgroundColor(soundRecord.getResources().getColor(R.color.lightGray));

        //play the record file
        soundRecord.playRecordedFile();
    }
}
