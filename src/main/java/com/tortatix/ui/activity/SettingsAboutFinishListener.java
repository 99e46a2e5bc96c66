/*
 * Closes the SettingsAbout screen when the attached view is clicked.
 */
package com.tortatix.ui.activity;

import android.view.View;

class SettingsAboutFinishListener implements View.OnClickListener
{
    final SettingsAbout settingsAbout;

    SettingsAboutFinishListener(SettingsAbout settingsAbout)
    {
        this.settingsAbout = settingsAbout;
    }

    public void onClick(View v)
    {
        settingsAbout.finish();
    }
}
