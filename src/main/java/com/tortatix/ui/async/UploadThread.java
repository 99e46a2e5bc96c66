/*
 * Uploads a cover image on a background thread. startUpload stores the file, session key and
 * handler and then starts the thread, and run sends the file as a multipart post and reports the
 * outcome through a handler message. Code 0 gives SET_USERIMAGE_SUCCESS with the user info, a
 * non-zero code gives SET_USERIMAGE_FAIL with the code under "errorcode", and a thrown error gives
 * SET_USERIMAGE_ERROR.
 */
package com.tortatix.ui.async;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

import java.io.File;

public class UploadThread extends Thread {
    private File coverFile;
    private String sessionKey;
    private Handler handler;

    public void startUpload(File coverFile, String sessionKey, Handler handler) {
        this.coverFile = coverFile;
        this.sessionKey = sessionKey;
        this.handler = handler;

        start();
    }

    @Override
    public void run() {
        super.run();

        // With a null file, run ends and the handler gets no message.
        if (coverFile != null) {
            try {
                WMUserInfo userInfo = (WMUserInfo) RestClient.postMultipart(ConstantUrl.url_set_usercover, sessionKey, this.coverFile, WMUserInfo.class);
                Message msg = handler.obtainMessage();
                if (userInfo == null || userInfo.getCode() != 0) {
                    msg.what = ConstantWhat.SET_USERIMAGE_FAIL;
                    Bundle bd = new Bundle();
                    bd.putInt("errorcode", userInfo.getCode());
                    msg.setData(bd);
                } else {
                    msg.what = ConstantWhat.SET_USERIMAGE_SUCCESS;
                    msg.obj = userInfo;
                }

                handler.sendMessage(msg);
            } catch (Throwable t) {
                t.printStackTrace();
                Message msg = handler.obtainMessage();
                msg.what = ConstantWhat.SET_USERIMAGE_ERROR;
                handler.sendMessage(msg);
            }
        }
    }
}
