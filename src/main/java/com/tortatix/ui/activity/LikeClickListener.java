/*
 * Sends a like request for the loaded blog with the app's session key, and BlogDetailHandler
 * applies the DOLIKE result. Clicks before blogInfo is loaded do nothing.
 */
package com.tortatix.ui.activity;

import android.view.View;

import com.tortatix.app.WMApplication;
import com.tortatix.ui.async.BlogLikeRequest;

class LikeClickListener implements View.OnClickListener {

	final BlogDetail blogDetail;

	LikeClickListener(BlogDetail blogDetail) {
		this.blogDetail = blogDetail;
	}

	@Override
	public void onClick(View v) {
		if (blogDetail.blogInfo != null) {
			WMApplication app = (WMApplication) blogDetail.context.getApplicationContext();
			String sessionKey = app.getSessionKey();
			BlogLikeRequest blogLikeRequest = new BlogLikeRequest();
			blogLikeRequest.send(blogDetail.blogInfo.getBlogId(), sessionKey, blogDetail.handler);
		}
	}

}
