/*
 * Collects form fields into params through one of two execute overloads, picks the URL from
 * loginType and starts the thread, whose run posts params and reports the outcome to the handler.
 */
package com.tortatix.ui.async;

import android.os.Handler;
import android.os.Message;

import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with phone and password (type 12) or with a QQ openid (type 13). Codes sent as what: 11
 * with the user info as obj, -1 with the server's answer (or null) as obj, -2 when the request
 * throws.
 */
public class LoginRequest extends Thread {
    private String url;
    /**
     * Filled by the chosen execute overload before start; one instance serves a single login,
     * since a Thread starts only once.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    private Handler handler;

    public void execute(String loginId, String password, int loginType, Handler handler) {
        params.put("phoneNo", loginId);
        params.put("password", password);
        request(loginType, handler);
    }

    public void execute(String openId, String nickName, int loginType, int sex, Handler handler) {
        params.put("openId", openId);
        params.put("nickName", nickName);
        // sex goes into the map boxed as an Integer.
        params.put("sex", sex);
        request(loginType, handler);
    }

    private void request(int loginType, Handler handler) {
        // Only THIRD_LOGIN selects the third-party URL; any other type, the phone form included,
        // posts to the normal login URL.
        this.url = loginType == ConstantWhat.THIRD_LOGIN ? ConstantUrl.url_get_third_login : ConstantUrl.url_post_login;
        this.handler = handler;

        start();
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        try {
            WMUserInfo userInfo = (WMUserInfo) RestClient.post(url, "", params, WMUserInfo.class);
            // Success needs a non-null answer with code 0; a non-zero answer still goes out as
            // obj, and obj may also be null.
            msg.what = (userInfo != null && userInfo.getCode() == 0) ? ConstantWhat.GET_LOGIN_SUCCESS : ConstantWhat.GET_FAIL;
            msg.obj = userInfo;
        } catch (Throwable t) {
            t.printStackTrace();
            // obj stays unset on this path.
            msg.what = ConstantWhat.GET_ERROR;
        }
        handler.sendMessage(msg);
    }
}
