/* Stand-in for the pull-to-refresh library: told when the footer of a PullToRefreshView is pulled. */
package com.lee.pullrefresh;

public interface OnFooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
