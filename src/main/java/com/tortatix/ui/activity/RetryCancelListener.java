/*
 * Negative-button handler of the dialog shown after demo playback. It shows the record button
 * again and hides play so the user can record once more, reaching RecordDemo through the
 * completion listener.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;
import android.view.View;

class RetryCancelListener implements DialogInterface.OnClickListener
{
    final RecordDemoCompletionListener completionListener;

    RetryCancelListener(RecordDemoCompletionListener completionListener)
    {
        this.completionListener = completionListener;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The record button shows again and play is hidden.
        completionListener.recordDemo.recordButton.setVisibility(View.VISIBLE);
        completionListener.recordDemo.playButton.setVisibility(View.INVISIBLE);
    }
}
