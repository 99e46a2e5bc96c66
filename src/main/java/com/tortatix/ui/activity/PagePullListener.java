/*
 * Routes pull gestures on MyPage: pulling down starts PageRefreshTask, pulling up starts
 * PageLoadMoreTask for the next photo page.
 */
package com.tortatix.ui.activity;

import android.util.Log;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class PagePullListener implements OnRefreshListener {
	final MyPage page;
	
	PagePullListener(final MyPage page) {
		this.page = page;
	}
	
	/**
	 * A fresh task is made per gesture, since an AsyncTask instance executes only once.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshLayout) {
		Log.d("MyPage", "onPullDownToRefresh");
		// 下拉刷新操作
		new PageRefreshTask(page).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase pullToRefreshLayout) {
		Log.d("MyPage", "onPullUpToRefresh");
		// 加载操作
		new PageLoadMoreTask(page).execute();
	}
}
