/*
 * On a header pull with a network, restarts from page 1 and fetches. Without a network it only
 * stops the header spinner and leaves the current list and pageIndex unchanged.
 */
package com.tortatix.ui;

import com.tortatix.net.ConnectivityHelper;

class AttentionRefreshTask implements Runnable {
	final AttentionFragment fragment;
	
	AttentionRefreshTask(AttentionFragment aFragment) {
		fragment = aFragment;
	}
	
    @Override
    public void run() {
        if (ConnectivityHelper.isNetworkAvailable(fragment.context)) {
        	// Refresh restarts at page 1, so the handler rebuilds the list instead of appending.
        	fragment.pageIndex = 1;
        	fragment.loading = true;
        	new AttentionFetchThread(fragment).start();
        } else { 
        	fragment.refreshView.onHeaderRefreshComplete();
        }
    }
}
