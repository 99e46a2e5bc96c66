/*
 * On a footer pull, fetches the next page only while more records remain. With pageSize 20 and
 * totalRecords 45: at pageIndex 2, 45 > 40 holds and page 3 loads; at pageIndex 3, 45 > 60 fails.
 * It does not check connectivity the way the refresh task does.
 */
package com.tortatix.ui;

class RecommendLoadMoreTask implements Runnable {
	final RecommendFragment recommendFragment;

	RecommendLoadMoreTask(RecommendFragment recommendFragment) {
		this.recommendFragment = recommendFragment;
	}

	public void run() {
		// 判断是否已全部加载
		if (this.recommendFragment.totalRecords > this.recommendFragment.pageSize
				* this.recommendFragment.pageIndex) {
			this.recommendFragment.loading = true;
			this.recommendFragment.pageIndex += 1;
			new UserSearchThread(this.recommendFragment).loadPage(
					this.recommendFragment.pageIndex,
					this.recommendFragment.genderFilter);
		} else {
			this.recommendFragment.refreshView.onFooterRefreshComplete();
		}
	}
}
