package com.tortatix.ui.activity;

import android.util.Log;

import com.lee.pullrefresh.ui.f;
import com.lee.pullrefresh.ui.m;

class FollowPullListener implements m {
	final MyFollow follow;
	
	FollowPullListener(final MyFollow follow) {
		this.follow = follow;
	}
	
	@Override
	public void a(f pullToRefreshLayout) {
		Log.d("MyFollow", "onPullDownToRefresh");
		// 下拉刷新操作
		new FollowRefreshTask(follow).execute();
	}

	@Override
	public void b(f pullToRefreshLayout) {
		Log.d("MyFollow", "onPullUpToRefresh");
		// 加载操作
		new FollowLoadMoreTask(follow).execute();
	}
}
