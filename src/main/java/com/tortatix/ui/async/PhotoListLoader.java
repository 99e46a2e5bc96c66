/*
 * Builds the list URL in load and then calls begin, leaving ResultThread to run request and report
 * through the handler with the codes given to super.
 */
package com.tortatix.ui.async;

import android.os.Handler;

import com.tortatix.bean.PhotoTextAlbum;
import com.tortatix.bean.ResData;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

import java.io.IOException;

/**
 * Fetches one page of a user's blogs. Codes sent as what: 105 with the page as obj, -1 with the
 * server code under "errorcode", -2 when the request fails.
 */
public class PhotoListLoader extends ResultThread {
    private String url;

    public PhotoListLoader() {
        super(ConstantWhat.GET_PHOTOTEXT_SUCCESS, ConstantWhat.GET_FAIL, ConstantWhat.GET_ERROR);
    }

    public void load(int userId, int pageSize, int pageIndex, String sessionKey, Handler handler) {
        // E.g. user 5, pageSize 20, pageIndex 1 appends &userId=5&pageSize=20&pageIndex=1 to
        // url_get_phototext.
        this.url = ConstantUrl.url_get_phototext + "&userId=" + userId + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        begin(sessionKey, handler);
    }

    @Override
    ResData request() throws IOException {
        return RestClient.get(url, sessionKey, PhotoTextAlbum.class);
    }
}
