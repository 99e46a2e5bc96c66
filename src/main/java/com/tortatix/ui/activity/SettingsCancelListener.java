/*
 * Dialog button handler with an empty body, so pressing the button only dismisses the dialog.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;

class SettingsCancelListener implements DialogInterface.OnClickListener
{
    final Settings settings;

    SettingsCancelListener(Settings settings)
    {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }
}
