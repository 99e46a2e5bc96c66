/*
 * Closes the RecordDemo screen when the attached view is clicked.
 */
package com.tortatix.ui.activity;

import android.view.View;

class RecordDemoFinishListener implements View.OnClickListener
{
    final RecordDemo recordDemo;

    RecordDemoFinishListener(RecordDemo recordDemo)
    {
        this.recordDemo = recordDemo;
    }

    public void onClick(View v)
    {
        recordDemo.finish();
    }
}
