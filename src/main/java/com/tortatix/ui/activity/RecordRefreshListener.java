package com.tortatix.ui.activity;

import com.lee.pullrefresh.ui.f;
import com.lee.pullrefresh.ui.m;

/**
 * The first callback does nothing; the second loads the next page.
 */
class RecordRefreshListener implements m {
	final WithdrawRecord record;
	
	RecordRefreshListener(WithdrawRecord a) {
		this.record = a;
	}

	@Override
	public void a(f refreshView) {

	}

	@Override
	public void b(f refreshView) {
		new LoadMoreTask2(this.record).execute(new Void[0]);
	}
}
