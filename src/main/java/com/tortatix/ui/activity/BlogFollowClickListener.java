/*
 * Sends a follow or unfollow request for the author of the blog on screen; the result arrives on
 * blogDetail.handler.
 */
package com.tortatix.ui.activity;

import android.view.View;

import com.tortatix.app.WMApplication;
import com.tortatix.ui.async.RelationUpdater;

class BlogFollowClickListener implements View.OnClickListener {

	final BlogDetail blogDetail;

	BlogFollowClickListener(BlogDetail blogDetail) {
		this.blogDetail = blogDetail;
	}

	@Override
	public void onClick(View v) {
		// Clicks made before the blog has loaded do nothing.
		if (blogDetail.blogInfo != null) {
			WMApplication app = (WMApplication) blogDetail.context.getApplicationContext();
			String sessionKey = app.getSessionKey();
			RelationUpdater relUpdater = new RelationUpdater();
			// The current relation decides the direction: 1 or 2 unfollows, and anything else
			// follows.
			relUpdater.updateRelation(blogDetail.blogInfo.getUserId(), blogDetail.relation, sessionKey, blogDetail.handler);
		}
	}
}
