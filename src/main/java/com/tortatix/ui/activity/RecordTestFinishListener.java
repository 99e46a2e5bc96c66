/*
 * Closes the RecordTest screen when the attached view is clicked.
 */
package com.tortatix.ui.activity;

import android.view.View;

class RecordTestFinishListener implements View.OnClickListener
{
    final RecordTest recordTest;

    RecordTestFinishListener(RecordTest recordTest)
    {
        this.recordTest = recordTest;
    }

    public void onClick(View v)
    {
        recordTest.finish();
    }
}
