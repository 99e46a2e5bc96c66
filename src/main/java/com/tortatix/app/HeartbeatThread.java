/*
 * Sends one keep-alive request to the notice-alive endpoint on a worker thread, using the
 * application's current session key, and only logs how it went. A new instance is started for each
 * heartbeat.
 */
package com.tortatix.app;

import android.util.Log;

import com.tortatix.bean.ResData;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;

class HeartbeatThread extends Thread {
    final WMApplication app;

    HeartbeatThread(WMApplication application, String name) {
        super(name);
        app = application;
    }

    @Override
    public void run() {
        // Read when the thread runs, not when it is built, so it picks up the latest saved userid
        // and token.
        String sessionKey = app.getSessionKey();
        try {
            ResData resData = RestClient.get(
                    ConstantUrl.url_notice_alive, sessionKey, ResData.class);
            // A null response or any nonzero code counts as failure. Exceptions are caught here,
            // so the thread always ends quietly.
            if ((resData != null) && (resData.getCode() == 0)) {
                Log.d("WMApplication", "send Heartbeat is ok, keep alive");
            } else {
                Log.d("WMApplication", "send Heartbeat is failed");
            }
        } catch (Exception e) {
            Log.d("WMApplication", "send Heartbeat is error");
            e.printStackTrace();
        }
    }
}
