/*
 * A one-shot thread: send stores the blog id, session key and handler and then starts run, which
 * makes a GET to the like URL and always sends one message to that handler.
 */
package com.tortatix.ui.async;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tortatix.bean.DoLikeRsp;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

/**
 * Likes one blog. Codes sent as what: 106 with the answer as obj; 107 with the answer as obj when
 * the server refuses the like for another reason than the token (already liked), its message
 * telling why; 108 with a token error code (102 to 104) under "errorcode"; 109 when the request
 * fails.
 */
public class BlogLikeRequest extends Thread {
    private int blogId;
    private String sessionKey;
    private Handler handler;

    public void send(int blogId, String sessionKey, Handler handler) {
        this.blogId = blogId;
        this.sessionKey = sessionKey;
        this.handler = handler;

        start();
    }

    @Override
    public void run() {
        // Taken before the try, so the answer path and the catch both fill the same message.
        Message msg = handler.obtainMessage();
        try {
            DoLikeRsp rsp = RestClient.get(ConstantUrl.url_dolike_blog + blogId, sessionKey, DoLikeRsp.class);
            // rsp is used without a null check, so a null answer lands in the catch and goes out
            // as the error code.
            int code = rsp.getCode();
            if (code == 0) {
                msg.what = ConstantWhat.DOLIKE_BLOG_SUCCESS;
                msg.obj = rsp;
            } else if (code >= ConstantWhat.TOKEN_NULL && code <= ConstantWhat.TOKEN_EXPIRED) {
                // Reached for codes from TOKEN_NULL to TOKEN_EXPIRED, both ends inclusive; here
                // obj is left unset.
                msg.what = ConstantWhat.DOLIKE_BLOG_FAIL;
                Bundle bd = new Bundle();
                bd.putInt("errorcode", code);
                msg.setData(bd);
            } else {
                // Every other non-zero code falls here, with the whole answer as obj.
                msg.what = ConstantWhat.DOLIKE_BLOG_ALREADY;
                msg.obj = rsp;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            msg.what = ConstantWhat.DOLIKE_BLOG_ERROR;
        }
        // Sent outside the try, so a message goes out on every path.
        handler.sendMessage(msg);
    }
}
