/*
 * Posts one comment for the blog shown in BlogDetail on a background thread and reports the result
 * through BlogDetail's handler. submitComment stores the text and starts the thread, so each
 * instance sends exactly one comment. The created comment is left in blogDetail.newComment, and on
 * success the handler inserts it at the top of the list.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.CommentData;
import com.tortatix.bean.CreateBlogData;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

class CommentPostThread extends Thread {

	final BlogDetail blogDetail;

	CommentPostThread(BlogDetail blogDetail) {
		this.blogDetail = blogDetail;
	}

	/**
	 * Set by submitComment before start(), which makes it visible to run().
	 */
	private String body;

	public void submitComment(String body) {
		this.body = body;
		this.start();
	}

	@Override
	public void run() {
		Message msg = blogDetail.handler.obtainMessage();
		String sessionKey = ((WMApplication) blogDetail.context.getApplicationContext()).getSessionKey();
		CreateBlogData blogData = new CreateBlogData();
		blogData.setBlogId(blogDetail.blogInfo.getBlogId());
		blogData.setBody(body);
		try {
			blogDetail.newComment = (CommentData) RestClient.post(ConstantUrl.url_creat_comment, sessionKey, blogData, CommentData.class);
			// Code 0 means success. Otherwise the server code, or the FAIL code when the response
			// is null, travels as errorcode for the handler's logout check.
			if (blogDetail.newComment != null && blogDetail.newComment.getCode() == 0) {
				msg.what = ConstantWhat.POST_COMMENT_SUCCESS;
			} else {
				msg.what = ConstantWhat.POST_COMMENT_FAIL;
				Bundle bn = new Bundle();
				bn.putInt("errorcode", null != blogDetail.newComment ? blogDetail.newComment.getCode() : msg.what);
				msg.setData(bn);
			}
			blogDetail.handler.sendMessage(msg);
		} catch (Throwable e) {
			e.printStackTrace();
			msg.what = ConstantWhat.POST_COMMENT_ERROR;
			blogDetail.handler.sendMessage(msg);
		}
	}
}
