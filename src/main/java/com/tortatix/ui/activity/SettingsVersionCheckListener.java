/*
 * Starts an update check from the Settings screen using the stored session key; the click returns
 * at once.
 */
package com.tortatix.ui.activity;

import android.view.View;

import com.tortatix.app.WMApplication;
import com.tortatix.ui.async.VersionRequest;

class SettingsVersionCheckListener implements View.OnClickListener
{
    final Settings settings;

    SettingsVersionCheckListener(Settings settings)
    {
        this.settings = settings;
    }

    /**
     * The version request is asynchronous. Its result arrives on settings.handler, and the session
     * key identifies the current user.
     */
    public void onClick(View v)
    {
        WMApplication app = (WMApplication)settings.context.getApplicationContext();
        String sessionKey = app.getSessionKey();

        // A new request object is made for each click, so repeated taps each start their own
        // request.
        VersionRequest versionTask = new VersionRequest();
        versionTask.requestVersion(settings.handler, sessionKey);
    }
}
