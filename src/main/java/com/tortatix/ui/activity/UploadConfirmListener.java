/*
 * Positive-button handler of the demo playback dialog. It opens ProfileEdit and closes RecordDemo,
 * reaching that activity through the completion listener.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class UploadConfirmListener implements DialogInterface.OnClickListener
{
    final RecordDemoCompletionListener completionListener;

    UploadConfirmListener(RecordDemoCompletionListener completionListener)
    {
        this.completionListener = completionListener;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent();
        // The intent's target is set with RecordDemo's context field, but the launch is made from
        // the activity itself.
        intent.setClass(completionListener.recordDemo.context, ProfileEdit.class);
        completionListener.recordDemo.startActivity(intent);
        completionListener.recordDemo.finish();
    }
}
