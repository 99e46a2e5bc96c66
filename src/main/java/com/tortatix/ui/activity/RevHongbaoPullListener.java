package com.tortatix.ui.activity;

import android.util.Log;

import com.lee.pullrefresh.ui.f;
import com.lee.pullrefresh.ui.m;

class RevHongbaoPullListener implements m {

	final MyRevHongbao hongbao;
	
	RevHongbaoPullListener(final MyRevHongbao hongbao) {
		this.hongbao = hongbao;
	}
	
	@Override
	public void a(f pullToRefreshLayout) {
		Log.d("MyRevHongbao", "onPullDownToRefresh");
		// 下拉刷新操作
		new RevHongbaoRefreshTask(hongbao).execute();
	}

	@Override
	public void b(f pullToRefreshLayout) {
		Log.d("MyRevHongbao", "onPullUpToRefresh");
		// 加载操作
		new LoadMoreTask(hongbao).execute();
	}
}
