/*
 * On click, opens RecordDemo using RecordTest's context field, leaving RecordTest open underneath.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class RecordTestStartListener implements View.OnClickListener
{
    final RecordTest recordTest;

    RecordTestStartListener(RecordTest recordTest)
    {
        this.recordTest = recordTest;
    }

    public void onClick(View v)
    {
        //start the record activity
        final Intent intent = new Intent(recordTest.context, RecordDemo.class);
        recordTest.context.startActivity(intent);
    }
}
