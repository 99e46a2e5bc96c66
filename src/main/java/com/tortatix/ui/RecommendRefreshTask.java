/*
 * On a header pull with a network, sets loading and reloads page 1 with the current gender filter;
 * otherwise it only stops the header spinner.
 */
package com.tortatix.ui;

import com.tortatix.net.ConnectivityHelper;

class RecommendRefreshTask implements Runnable {
	final RecommendFragment recommendFragment;

	RecommendRefreshTask(RecommendFragment recommendFragment) {
		this.recommendFragment = recommendFragment;
	}

	public void run() {
		if (ConnectivityHelper.isNetworkAvailable(recommendFragment.context)) {
			this.recommendFragment.loading = true;
			this.recommendFragment.reloadUsers();
		} else {
			this.recommendFragment.refreshView.onHeaderRefreshComplete();
		}

	}
}
