/*
 * Registers an account on a background thread. startRegister stores the package and handler and
 * starts the thread, and run posts the package and turns the outcome into a handler message. A
 * null reply or any thrown error gives GET_ERROR with a message string. A non-zero code gives
 * GET_FAIL and code 0 gives GET_LOGIN_SUCCESS, both carrying the user info. A Thread can be
 * started only once, so each attempt needs a new instance.
 */
package com.tortatix.ui.async;

import android.os.Handler;
import android.os.Message;

import com.tortatix.bean.RegPackage;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Log;

public class RegisterThread extends Thread {
    private RegPackage regPackage;
    private Handler handler;

    public void startRegister(RegPackage regPackage, Handler handler) {
        this.regPackage = regPackage;
        this.handler = handler;

        // The fields are set before start(), so run sees them.
        this.start();
    }

    @Override
    public void run() {
        super.run();

        try {
            WMUserInfo userInfo = (WMUserInfo) RestClient.post(ConstantUrl.url_post_reg, "", this.regPackage, WMUserInfo.class);
            Message msg = handler.obtainMessage();
            if (userInfo == null) {
                msg.obj = "注册出错!";
                msg.what = ConstantWhat.GET_ERROR;
            } else {
                if (userInfo.getCode() != 0) {
                    msg.what = ConstantWhat.GET_FAIL;
                    msg.obj = userInfo;
                } else {
                    msg.what = ConstantWhat.GET_LOGIN_SUCCESS;
                    msg.obj = userInfo;
                }
            }
            handler.sendMessage(msg);
        } catch (Throwable t) {
            Log.d("RegisterThread", "login exception!");
            t.printStackTrace();
            Message msg = handler.obtainMessage();
            msg.obj = "注册出错!";
            msg.what = ConstantWhat.GET_ERROR;
            handler.sendMessage(msg);
        }
    }
}
