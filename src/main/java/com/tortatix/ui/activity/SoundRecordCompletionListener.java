/*
 * When playback ends, re-enables the play button, restores the blue background that
 * SoundRecordPlayListener greyed out, and releases the player.
 */
package com.tortatix.ui.activity;

import android.media.MediaPlayer;

import com.tortatix.R;

class SoundRecordCompletionListener implements MediaPlayer.OnCompletionListener
{
    final SoundRecord soundRecord;

    SoundRecordCompletionListener(SoundRecord sound)
    {
        this.soundRecord = sound;
    }

    public void onCompletion(MediaPlayer mp)
    {
        soundRecord.playButton.setEnabled(true);
        soundRecord.playButton.setBackgroundColor(soundRecord.getResources().getColor(R.color.blue));
        soundRecord.player.release();
    }
}
