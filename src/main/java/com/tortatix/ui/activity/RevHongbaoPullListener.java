/*
 * Routes pull gestures on MyRevHongbao: pulling down reloads the first page through
 * RevHongbaoRefreshTask, pulling up starts RevHongbaoLoadMoreTask.
 */
package com.tortatix.ui.activity;

import android.util.Log;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class RevHongbaoPullListener implements OnRefreshListener {

	final MyRevHongbao hongbao;
	
	RevHongbaoPullListener(final MyRevHongbao hongbao) {
		this.hongbao = hongbao;
	}
	
	/**
	 * A new task is made per pull, since an AsyncTask instance executes only once.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshLayout) {
		Log.d("MyRevHongbao", "onPullDownToRefresh");
		// 下拉刷新操作
		new RevHongbaoRefreshTask(hongbao).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase pullToRefreshLayout) {
		Log.d("MyRevHongbao", "onPullUpToRefresh");
		// 加载操作
		new RevHongbaoLoadMoreTask(hongbao).execute();
	}
}
