/*
 * Opens MyInfo for the user shown on MyPage, passing that user's info and marking the launch as
 * not coming from the main page.
 */
package com.tortatix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

class PageUserInfoListener implements OnClickListener {
	final MyPage page;
	
	PageUserInfoListener(final MyPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(page.context, MyInfo.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("calluserinfo", page.userInfo);
		intent.putExtra("isfromMainpage", false);
		intent.putExtras(bundle);
		page.context.startActivity(intent);
	}
}
