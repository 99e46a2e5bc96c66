/*
 * Closes the Settings screen when the attached view is clicked.
 */
package com.tortatix.ui.activity;

import android.view.View;

class SettingsFinishListener implements View.OnClickListener
{
    final Settings settings;

    SettingsFinishListener(Settings settings)
    {
        this.settings = settings;
    }

    public void onClick(View v)
    {
        settings.finish();
    }
}
