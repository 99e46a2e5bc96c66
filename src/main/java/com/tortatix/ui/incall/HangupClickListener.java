/*
 * Dialog click listener that asks CallActivity to perform action 1 on its current call, whichever
 * button was pressed.
 */
package com.tortatix.ui.incall;

import android.content.DialogInterface;

class HangupClickListener implements DialogInterface.OnClickListener {
    final CallActivity activity;

    HangupClickListener(CallActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.performCallAction(1, activity.currentCall);
    }

}
