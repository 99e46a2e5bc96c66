/*
 * Background thread that fetches one page of comments for the current blog and reports the outcome
 * to BlogDetail's handler. It reads pageSize and pageIndex from BlogDetail after
 * CommentLoadRunnable has advanced the index. It stores the parsed page in the shared commentAlbum
 * field, which the handler reads to append entries.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.CommentAlbum;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

class CommentPageLoader extends Thread {

	final BlogDetail blogDetail;

	CommentPageLoader(BlogDetail blogDetail) {
		this.blogDetail = blogDetail;
	}

	@Override
	public void run() {
		super.run();

		Message msg = blogDetail.handler.obtainMessage();
		try {
			String sessionKey = ((WMApplication) blogDetail.context.getApplicationContext()).getSessionKey();
			String url = ConstantUrl.url_get_comment + "blogId=" + blogDetail.blogInfo.getBlogId() + "&pageSize=" + blogDetail.pageSize
					+ "&pageIndex=" + blogDetail.pageIndex;
			// The shared field is written before the message is sent, so the handler sees this
			// page when it runs.
			blogDetail.commentAlbum = RestClient.get(url, sessionKey, CommentAlbum.class);
			if (blogDetail.commentAlbum != null && blogDetail.commentAlbum.getCode() == 0) {
				msg.what = ConstantWhat.GET_COMMENT_SUCCESS;
			} else {
				msg.what = ConstantWhat.GET_COMMENT_FAIL;
				Bundle bn = new Bundle();
				// A code other than 0 is passed on as errorcode. When the response is null, the
				// GET_COMMENT_FAIL code itself is sent.
				bn.putInt("errorcode", null != blogDetail.commentAlbum ? blogDetail.commentAlbum.getCode() : msg.what);
				msg.setData(bn);
			}
			blogDetail.handler.sendMessage(msg);
		} catch (Throwable e) {
			e.printStackTrace();
			msg.what = ConstantWhat.GET_COMMENT_ERROR;
			blogDetail.handler.sendMessage(msg);
		}
	}
}
