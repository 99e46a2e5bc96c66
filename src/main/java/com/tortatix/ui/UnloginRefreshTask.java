/*
 * Reloads UnloginSquare from page 1 when the network is available, setting loading first.
 * Otherwise it only ends the header refresh.
 */
package com.tortatix.ui;

import com.tortatix.net.ConnectivityHelper;

class UnloginRefreshTask implements Runnable {
	final UnloginSquare unloginSquare;
	
	UnloginRefreshTask(UnloginSquare unloginSquareValue) {
		unloginSquare = unloginSquareValue;
	}

	@Override
	public void run() {
		if(ConnectivityHelper.isNetworkAvailable(unloginSquare.context)){
			unloginSquare.pageIndex = 1;
			unloginSquare.loading = true;
			new UnloginFetchThread(unloginSquare).start();
		}else{
			unloginSquare.refreshView.onHeaderRefreshComplete();
		}
	}
}
