/*
 * Click handler that finishes the BlogDetail activity it was built with.
 */
package com.tortatix.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final BlogDetail blogDetail;

	BackClickListener(BlogDetail blogDetail) {
		this.blogDetail = blogDetail;
	}
	
	@Override
	public void onClick(View v) {
		blogDetail.finish();
	}
}
