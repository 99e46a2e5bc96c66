package com.tortatix.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PageReloadListener implements OnClickListener {
	final MyPage page;
	
	PageReloadListener(final MyPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		page.playRecord();
	}
}
