package com.tortatix.ui.activity;

import android.content.DialogInterface;

class RetryCancelListener implements DialogInterface.OnClickListener
{
    final RecordDemoCompletionListener completionListener;

    RetryCancelListener(RecordDemoCompletionListener completionListener)
    {
        this.completionListener = completionListener;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the record button shows again and play is
        // hidden.
        completionListener.recordDemo.recordButton.setVisibility(0);
        completionListener.recordDemo.playButton.setVisibility(4);
    }
}
