package com.tortatix.ui.async;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;

/**
 * Fetches one user's info by id. Codes sent as what: 81 with the user info as obj, 82 with the
 * server code under "errorcode", 83 when the request fails.
 */
public class UserInfoLoader extends Thread {
    private int userId;
    private String sessionKey;
    private Handler handler;

    public void load(int userId, String sessionKey, Handler handler) {
        this.userId = userId;
        this.sessionKey = sessionKey;
        this.handler = handler;

        start();
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        try {
            WMUserInfo userInfo = RestClient.get(ConstantUrl.url_get_user + userId, sessionKey, WMUserInfo.class);
            if (userInfo.getCode() == 0) {
                msg.what = 81;
                msg.obj = userInfo;
            } else {
                msg.what = 82;
                Bundle bd = new Bundle();
                bd.putInt("errorcode", userInfo.getCode());
                msg.setData(bd);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            msg.what = 83;
        }
        handler.sendMessage(msg);
    }
}
