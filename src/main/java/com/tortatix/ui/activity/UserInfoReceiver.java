/*
 * Broadcast receiver that asks the HomePage to refresh its user info when an intent arrives with
 * the UPDATEUSRINFO action string; it ignores every other action.
 */
package com.tortatix.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserInfoReceiver extends BroadcastReceiver {

    final HomePage homePage;

    public UserInfoReceiver(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("MSG_android.intent.action.UPDATEUSRINFO")) {
            this.homePage.refreshUserInfo();
        }
    }
}
