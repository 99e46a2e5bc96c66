/*
 * Follows the same ResultThread pattern as the other blog requests: the constructor fixes the
 * three codes, load stores the id and calls begin, and request performs a GET on the view URL.
 */
package com.tortatix.ui.async;

import android.os.Handler;

import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.bean.ResData;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

import java.io.IOException;

/**
 * Fetches one blog, which the server counts as a view. Codes sent as what: 110 with the blog as
 * obj, 111 with the server code under "errorcode", 112 when the request fails.
 */
public class BlogLoader extends ResultThread {
    private int blogId;

    public BlogLoader() {
        super(ConstantWhat.DOVIEW_BLOG_SUCCESS, ConstantWhat.DOVIEW_BLOG_FAIL, ConstantWhat.DOVIEW_BLOG_ERROR);
    }

    public void load(int blogId, String sessionKey, Handler handler) {
        this.blogId = blogId;
        begin(sessionKey, handler);
    }

    @Override
    ResData request() throws IOException {
        // E.g. blog 7 requests url_doview_blog followed by 7, and the answer is parsed as
        // PhotoTextInfo.
        return RestClient.get(ConstantUrl.url_doview_blog + blogId, sessionKey, PhotoTextInfo.class);
    }
}
