package com.tortatix.ui.async;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tortatix.bean.PhotoTextAlbum;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;

/**
 * Fetches one page of a user's blogs. Codes sent as what: 105 with the page as obj, -1 with the
 * server code under "errorcode", -2 when the request fails.
 */
public class PhotoListLoader extends Thread {
    private String url;
    private String sessionKey;
    private Handler handler;

    public void load(int userId, int pageSize, int pageIndex, String sessionKey, Handler handler) {
        this.url = ConstantUrl.url_get_phototext + "&userId=" + userId + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        this.sessionKey = sessionKey;
        this.handler = handler;

        start();
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        try {
            PhotoTextAlbum album = RestClient.get(url, sessionKey, PhotoTextAlbum.class);
            if (album.getCode() == 0) {
                msg.what = 105;
                msg.obj = album;
            } else {
                msg.what = -1;
                Bundle bd = new Bundle();
                bd.putInt("errorcode", album.getCode());
                msg.setData(bd);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            msg.what = -2;
        }
        handler.sendMessage(msg);
    }
}
