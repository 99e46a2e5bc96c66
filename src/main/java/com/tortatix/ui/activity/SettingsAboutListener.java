/*
 * Opens SettingsAbout on click, using the Settings activity itself as the Context for both the
 * intent and the launch.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

class SettingsAboutListener implements View.OnClickListener
{
    final Settings settings;

    SettingsAboutListener(Settings settings)
    {
        this.settings = settings;
    }

    public void onClick(View v)
    {
        Intent settingAboutIntent = new Intent(settings, SettingsAbout.class);
        settings.startActivity(settingAboutIntent);
    }
}
