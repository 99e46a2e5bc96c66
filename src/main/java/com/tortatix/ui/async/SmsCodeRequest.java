/*
 * Runs one SMS-code request on its own thread, started by sendCode, and sorts the outcome into one
 * handler message. A null answer or any exception gives GET_ERROR with a fixed text. A nonzero
 * server code gives GET_FAIL with the whole ResData. Code 0 gives GET_VERFYCODE_SUCCESS with no
 * obj.
 */
package com.tortatix.ui.async;

import android.os.Handler;
import android.os.Message;

import com.tortatix.bean.ResData;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

/**
 * Asks the server to send an SMS verify code to a phone number. Codes sent as what: 135 when the
 * code is sent, -1 with the server's ResData as obj, -2 with a text message as obj.
 */
public class SmsCodeRequest extends Thread {
    private String phoneNo;
    private Handler handler;

    /**
     * As with any Thread, one object serves one request, because start() throws when called a
     * second time.
     */
    public void sendCode(String phoneNo, Handler handler) {
        this.phoneNo = phoneNo;
        this.handler = handler;

        start();
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        try {
            // The number is appended to the URL as given, and an empty string goes as the session
            // key.
            ResData resData = RestClient.get(ConstantUrl.url_get_verify_code + "&phoneNo=" + phoneNo, "", ResData.class);
            if (resData == null) {
                msg.what = ConstantWhat.GET_ERROR;
                msg.obj = "获取验证码出错!";
            } else if (resData.getCode() != 0) {
                msg.what = ConstantWhat.GET_FAIL;
                msg.obj = resData;
            } else {
                msg.what = ConstantWhat.GET_VERFYCODE_SUCCESS;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            msg.what = ConstantWhat.GET_ERROR;
            msg.obj = "获取验证码出错!";
        }
        handler.sendMessage(msg);
    }
}
