/*
 * Reloads from page 1 when the network is available and sets loading so further pulls are ignored.
 * Without a network it only ends the header refresh.
 */
package com.tortatix.ui;

import com.tortatix.net.ConnectivityHelper;

class SquareRefreshTask  implements Runnable{
	final SquareFragment fragment;
	
	SquareRefreshTask(SquareFragment aFragment) {
		fragment = aFragment;
	}
	
    @Override
    public void run() {
        if (ConnectivityHelper.isNetworkAvailable(fragment.context)) {
        	fragment.pageIndex = 1;
        	fragment.loading = true;
        	new SquareFetchThread(fragment).start();
        }else{
        	fragment.refreshView.onHeaderRefreshComplete();
        }
    }
  
}
