/*
 * Opens the MyPage activity when the blog author is clicked, and does nothing until BlogDetail has
 * loaded blogInfo.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tortatix.app.WMApplication;

class AuthorClickListener implements View.OnClickListener {

	final BlogDetail blogDetail;

	AuthorClickListener(BlogDetail blogDetail) {
		this.blogDetail = blogDetail;
	}

	@Override
	public void onClick(View v) {
		if (blogDetail.blogInfo != null) {
			Intent intent = new Intent(blogDetail.context, MyPage.class);
			// Extras are added only when the author differs from the signed-in user. For the
			// user's own blog, MyPage is started with no extras.
			if (blogDetail.blogInfo.getUserId() != ((WMApplication) blogDetail.context.getApplicationContext()).getUserId()) {
				intent.putExtra("ishostpage", false);
				intent.putExtra("userid", blogDetail.blogInfo.getUserId());
			}
			blogDetail.startActivityForResult(intent, 0);
		}
	}

}
