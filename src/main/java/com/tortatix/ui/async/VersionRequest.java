/*
 * Fetches the latest version on its own thread and always sends exactly one UPDATE_VERSION
 * message. The server code is never examined, so the receiver must cope with a null obj.
 */
package com.tortatix.ui.async;

import android.os.Handler;
import android.os.Message;

import com.tortatix.bean.Version;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

/**
 * Fetches the latest app version and sends it as message 110; obj is null when the request fails.
 */
public class VersionRequest extends Thread {
    private Handler handler;
    private String sessionKey;

    public void requestVersion(Handler handler, String sessionKey) {
        this.handler = handler;
        this.sessionKey = sessionKey;

        start();
    }

    @Override
    public void run() {
        // The what is fixed when the message is obtained, so success and failure send the same
        // code.
        Message msg = handler.obtainMessage(ConstantWhat.UPDATE_VERSION);
        try {
            // If get throws, obj keeps the null it had from obtainMessage.
            msg.obj = RestClient.get(ConstantUrl.url_get_version, sessionKey, Version.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        handler.sendMessage(msg);
    }
}
