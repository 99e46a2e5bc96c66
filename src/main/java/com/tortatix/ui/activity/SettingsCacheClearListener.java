/*
 * On click, clears the internal cache and then the external cache through DataCleanManager. It
 * then confirms with a short toast whose text comes from a resource id written as a literal
 * number.
 */
package com.tortatix.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.tortatix.utils.DataCleanManager;

class SettingsCacheClearListener implements View.OnClickListener
{
    final Settings settings;

    SettingsCacheClearListener(Settings settings)
    {
        this.settings = settings;
    }

    public void onClick(View v)
    {
        //clear the cache
        DataCleanManager.cleanInternalCache(settings.context);
        DataCleanManager.cleanExternalCache(settings.context);

        Toast.makeText(settings.context, 2131034502, Toast.LENGTH_SHORT).show();
    }
}
