/*
 * Decides whether a footer pull fetches another page. Example with pageSize 12: totalRecords 30 at
 * pageIndex 2 gives 30 > 24, so page 3 is requested. At pageIndex 3 the check 30 > 36 fails and
 * only the footer spinner is stopped.
 */
package com.tortatix.ui;

import com.tortatix.net.ConnectivityHelper;

class AttentionLoadMoreTask implements Runnable {
	final AttentionFragment fragment;
	
	AttentionLoadMoreTask(AttentionFragment aFragment) {
		fragment = aFragment;
	}
	
    @Override
    public void run() {
        // 最大数 > 当前页数*每页显示的条数 时加载下一页
        if((fragment.totalRecords > fragment.pageSize * fragment.pageIndex) && ConnectivityHelper.isNetworkAvailable(fragment.context)){
        	fragment.pageIndex++;
        	fragment.loading = true;
        	new AttentionFetchThread(fragment).start();
        }else{
            fragment.refreshView.onFooterRefreshComplete();
        }
    }
}
