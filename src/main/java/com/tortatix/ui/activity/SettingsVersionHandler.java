/*
 * Handles the version-check result on the handler's thread. It stores the Version from msg.obj
 * into Settings.latestVersion. If there is no Version, or it is not newer than the installed
 * version code, it shows a toast; otherwise it opens the update dialog. Other message codes are
 * ignored.
 */
package com.tortatix.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.Version;
import com.tortatix.utils.ConstantWhat;

class SettingsVersionHandler extends Handler
{
    final Settings settings;

    SettingsVersionHandler(Settings settings)
    {
        this.settings = settings;
    }

    public void handleMessage(Message msg)
    {
        switch(msg.what) {
            case ConstantWhat.UPDATE_VERSION:
                settings.latestVersion = (Version)msg.obj;
                // Equal codes count as up to date. For example, installed 12 with latest 12 shows
                // the toast, while latest 13 opens the dialog.
                if (settings.latestVersion == null ||
                        ((WMApplication)settings.context.getApplicationContext()).getVersionCode()
                                >= settings.latestVersion.getVersionCode()) {
                    // The toast text comes from a resource id written as a literal number.
                    Toast.makeText(settings.context, 2131034501, Toast.LENGTH_SHORT).show();
                } else {    //need to update the app
                    settings.showUpdateDialog();
                }
                break;
        }
    }
}
