/*
 * Plugs into ResultThread: the constructor passes the three what codes to the super constructor,
 * send stores the blog id and calls begin, and request performs the DELETE.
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
 * Deletes one of the user's blogs. Codes sent as what: 113 with the deleted blog as obj, 114 with
 * the server code under "errorcode", 115 when the request fails.
 */
public class BlogDeleteRequest extends ResultThread {
    private int blogId;

    public BlogDeleteRequest() {
        super(ConstantWhat.DEL_BLOG_SUCCESS, ConstantWhat.DEL_BLOG_FAIL, ConstantWhat.DEL_BLOG_ERROR);
    }

    public void send(int blogId, String sessionKey, Handler handler) {
        // blogId is set before begin so that request sees it.
        this.blogId = blogId;
        begin(sessionKey, handler);
    }

    @Override
    ResData request() throws IOException {
        // The id is appended to the delete URL, e.g. blog 42 gives url_del_blog followed by 42.
        return (ResData) RestClient.delete(ConstantUrl.url_del_blog + blogId, sessionKey, PhotoTextInfo.class);
    }
}
