package com.tortatix.ui.async;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;

/**
 * Deletes one of the user's blogs. Codes sent as what: 113 with the deleted blog as obj, 114 with
 * the server code under "errorcode", 115 when the request fails.
 */
public class BlogDeleteRequest extends Thread {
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
        Message msg = handler.obtainMessage();
        try {
            PhotoTextInfo blogInfo = (PhotoTextInfo) RestClient.delete(ConstantUrl.url_del_blog + blogId, sessionKey, PhotoTextInfo.class);
            if (blogInfo.getCode() == 0) {
                msg.what = 113;
                msg.obj = blogInfo;
            } else {
                msg.what = 114;
                Bundle bd = new Bundle();
                bd.putInt("errorcode", blogInfo.getCode());
                msg.setData(bd);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            msg.what = 115;
        }
        handler.sendMessage(msg);
    }
}
