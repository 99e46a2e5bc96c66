/*
 * Logs the user out on a background thread. It reads the session key from the application object,
 * clears local login state through app.logout(), and then sends the logout request with the key it
 * read. Any failure is swallowed, so the caller gets no result and no error.
 */
package com.tortatix.ui.activity;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.ResData;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;

class HomePageLogoutThread extends Thread {

    final HomePage homePage;

    HomePageLogoutThread(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void run() {
        super.run();
        try {
            WMApplication app = (WMApplication) this.homePage.context
                    .getApplicationContext();
            if (null != app) {
                // The key is captured before app.logout() runs, so the request is built from the
                // key held at logout time, whatever logout() does to the stored key.
                String sessionKey = ((WMApplication) this.homePage.context
                        .getApplicationContext()).getSessionKey();

                app.logout();
                RestClient.get(ConstantUrl.url_logout, sessionKey,
                        ResData.class);
            }
        } catch (Throwable t) {
            return;
        }
    }

}
