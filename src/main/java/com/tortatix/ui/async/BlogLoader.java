package com.tortatix.ui.async;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;

/**
 * Fetches one blog, which the server counts as a view. Codes sent as what: 110 with the blog as
 * obj, 111 with the server code under "errorcode", 112 when the request fails.
 */
public class BlogLoader extends Thread {
    private int blogId;
    private String sessionKey;
    private Handler handler;

    public void load(int blogId, String sessionKey, Handler handler) {
        this.blogId = blogId;
        this.sessionKey = sessionKey;
        this.handler = handler;

        start();
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        try {
            PhotoTextInfo blogInfo = RestClient.get(ConstantUrl.url_doview_blog + blogId, sessionKey, PhotoTextInfo.class);
            if (blogInfo.getCode() == 0) {
                msg.what = 110;
                msg.obj = blogInfo;
            } else {
                msg.what = 111;
                Bundle bd = new Bundle();
                bd.putInt("errorcode", blogInfo.getCode());
                msg.setData(bd);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            msg.what = 112;
        }
        handler.sendMessage(msg);
    }
}
