/*
 * Closes TimeActivity without setting a result, so the caller receives the default canceled
 * result.
 */
package com.tortatix.ui.activity;

import android.view.View;

class TimeActivityFinishListener implements View.OnClickListener
{
    final TimeActivity activity;

    TimeActivityFinishListener(TimeActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.finish();
    }
}
