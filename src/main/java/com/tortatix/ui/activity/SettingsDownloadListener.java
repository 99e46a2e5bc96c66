/*
 * Dialog button handler that starts DownloadService to fetch the latest version's package and then
 * marks the application active. It passes the URL from Settings.latestVersion, a folder under
 * external storage, and a fixed file name. latestVersion must already have been set by
 * SettingsVersionHandler before this runs.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.tortatix.app.WMApplication;
import com.tortatix.update.DownloadService;

class SettingsDownloadListener implements DialogInterface.OnClickListener
{
    final Settings settings;

    SettingsDownloadListener(Settings settings)
    {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        //download
        String fileLocation = Environment.getExternalStorageDirectory() + "/tortatix/";
        final Intent downloadIntent = new Intent(settings, DownloadService.class);
        downloadIntent.putExtra("url", settings.latestVersion.getDownloadUrl());
        downloadIntent.putExtra("fileLocation", fileLocation);
        downloadIntent.putExtra("fileName", "tortatix.apk");
        final WMApplication app = (WMApplication)settings.getApplication();
        settings.startService(downloadIntent);
        // startService only requests the start, so the application is marked active before the
        // download has necessarily begun.
        app.setActive(true);
    }
}
