package com.tortatix.ui.activity;

import android.util.Log;

import com.lee.pullrefresh.ui.f;
import com.lee.pullrefresh.ui.m;

class PagePullListener implements m {
	final MyPage page;
	
	PagePullListener(final MyPage page) {
		this.page = page;
	}
	
	@Override
	public void a(f pullToRefreshLayout) {
		Log.d("MyPage", "onPullDownToRefresh");
		// 下拉刷新操作
		new PageRefreshTask(page).execute();
	}

	@Override
	public void b(f pullToRefreshLayout) {
		Log.d("MyPage", "onPullUpToRefresh");
		// 加载操作
		new PageLoadMoreTask(page).execute();
	}
}
