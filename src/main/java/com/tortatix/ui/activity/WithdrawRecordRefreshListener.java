/*
 * Each pull-up builds a fresh WithdrawRecordLoadMoreTask, because an AsyncTask instance can
 * execute only once; pulling down leaves the list untouched.
 */
package com.tortatix.ui.activity;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

/**
 * The first callback does nothing; the second loads the next page.
 */
class WithdrawRecordRefreshListener implements OnRefreshListener {
	final WithdrawRecord record;
	
	WithdrawRecordRefreshListener(WithdrawRecord a) {
		this.record = a;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The empty Void array matches the cast in the task's doInBackground.
		new WithdrawRecordLoadMoreTask(this.record).execute(new Void[0]);
	}
}
