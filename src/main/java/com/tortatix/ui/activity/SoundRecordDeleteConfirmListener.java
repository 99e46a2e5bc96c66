/*
 * Positive-button handler of the delete dialog. It deletes the given recording file and returns
 * the screen to recording mode by showing the record button and hiding play. The buttons switch
 * whatever delete returns.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

class SoundRecordDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final SoundRecordDeleteListener deleteListener;

    private final File file;

    SoundRecordDeleteConfirmListener(SoundRecordDeleteListener deleteListener, File file)
    {
        this.deleteListener = deleteListener;
        this.file = file;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        file.delete();
        deleteListener.soundRecord.recordButton.setVisibility(View.VISIBLE);
        deleteListener.soundRecord.playButton.setVisibility(View.INVISIBLE);
    }
}
