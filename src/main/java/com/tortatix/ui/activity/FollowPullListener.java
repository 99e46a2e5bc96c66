/*
 * Routes pull gestures on the follow list: pulling down starts a refresh task, and pulling up
 * starts a load-more task.
 */
package com.tortatix.ui.activity;

import android.util.Log;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class FollowPullListener implements OnRefreshListener {
	final MyFollow follow;
	
	FollowPullListener(final MyFollow follow) {
		this.follow = follow;
	}
	
	/**
	 * A new task is built for each pull because an AsyncTask instance can execute only once.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshLayout) {
		Log.d("MyFollow", "onPullDownToRefresh");
		// 下拉刷新操作
		new FollowRefreshTask(follow).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase pullToRefreshLayout) {
		Log.d("MyFollow", "onPullUpToRefresh");
		// 加载操作
		new FollowLoadMoreTask(follow).execute();
	}
}
