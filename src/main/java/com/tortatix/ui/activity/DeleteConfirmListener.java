/*
 * Dialog click handler that sends a delete request for the current blog with the app's session
 * key. BlogDetailHandler receives the DEL_BLOG result. The which argument is not checked.
 */
package com.tortatix.ui.activity;

import android.content.DialogInterface;

import com.tortatix.app.WMApplication;
import com.tortatix.ui.async.BlogDeleteRequest;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final BlogDetail blogDetail;

	DeleteConfirmListener(BlogDetail blogDetail) {
		this.blogDetail = blogDetail;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		BlogDeleteRequest blogDeleteRequest = new BlogDeleteRequest();
		String sessionKey = ((WMApplication) blogDetail.context.getApplicationContext()).getSessionKey();
		blogDeleteRequest.send(blogDetail.blogInfo.getBlogId(), sessionKey, blogDetail.handler);

	}

}
