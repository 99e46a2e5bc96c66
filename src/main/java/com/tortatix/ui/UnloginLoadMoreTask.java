/*
 * Fetches the next page for UnloginSquare only when more records remain and the network is up;
 * otherwise it only ends the footer refresh.
 */
package com.tortatix.ui;

import com.tortatix.net.ConnectivityHelper;

class UnloginLoadMoreTask implements Runnable {
	final UnloginSquare unloginSquare;
	
	UnloginLoadMoreTask(UnloginSquare unloginSquareValue) {
		unloginSquare = unloginSquareValue;
	}

	@Override
	public void run() {
		// 最大数 > 当前页数*每页显示的条数 时加载下一页
		if(unloginSquare.totalRecords>unloginSquare.pageSize*unloginSquare.pageIndex && ConnectivityHelper.isNetworkAvailable(unloginSquare.context)){
			unloginSquare.pageIndex++;
			unloginSquare.loading = true;
			new UnloginFetchThread(unloginSquare).start();
		}else{
			unloginSquare.refreshView.onFooterRefreshComplete();
		}
	}
}
