/*
 * Asks the SIP service in this app's package to start, then writes the default call preferences,
 * all off the caller's thread.
 */
package com.tortatix.app;

import android.content.Intent;
import android.util.Log;

class SipStarterThread extends Thread {
    final WMApplication app;

    SipStarterThread(WMApplication application, String name) {
        super(name);
        app = application;
    }

    @Override
    public void run() {
        Intent intent = new Intent("com.tortatix.service.SipService");
        // Newer Android versions refuse implicit service intents, so the package is set on the
        // intent.
        intent.setPackage(app.getPackageName());
        Log.d("WMApplication", "startSipService");
        app.startService(intent);
        app.initDefaultPreferences();
    }
}
