/*
 * Fetches one user through ResultThread. The constructor fixes the three QUERY_* codes, load
 * stores the id and starts the thread, and request builds the URL and sends the session key.
 */
package com.tortatix.ui.async;

import android.os.Handler;

import com.tortatix.bean.ResData;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

import java.io.IOException;

/**
 * Fetches one user's info by id. Codes sent as what: 81 with the user info as obj, 82 with the
 * server code under "errorcode", 83 when the request fails.
 */
public class UserInfoLoader extends ResultThread {
    private int userId;

    public UserInfoLoader() {
        super(ConstantWhat.QUERY_USERINFO_SUCCESS, ConstantWhat.QUERY_FAIL, ConstantWhat.QUERY_ERROR);
    }

    public void load(int userId, String sessionKey, Handler handler) {
        this.userId = userId;
        begin(sessionKey, handler);
    }

    @Override
    ResData request() throws IOException {
        // The id is appended straight after url_get_user, so id 42 gives url_get_user + "42". The
        // answer is parsed as WMUserInfo.
        return RestClient.get(ConstantUrl.url_get_user + userId, sessionKey, WMUserInfo.class);
    }
}
