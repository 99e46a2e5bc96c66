package com.tortatix.ui.activity;

import android.view.View;

import com.tortatix.app.WMApplication;
import com.tortatix.ui.async.VersionRequest;

class SettingsShareListener implements View.OnClickListener
{
    final Settings settings;

    SettingsShareListener(Settings settings)
    {
        this.settings = settings;
    }

    /**
     * The share request is asynchronous. Its result arrives on settings.handler, and the session
     * key identifies the current user.
     */
    public void onClick(View v)
    {
        WMApplication app = (WMApplication)settings.context.getApplicationContext();
        String sessionKey = app.getSessionKey();

        VersionRequest shareAsyncTask = new VersionRequest();
        shareAsyncTask.requestVersion(settings.handler, sessionKey);
    }
}
