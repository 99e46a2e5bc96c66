/* Stand-in for the pull-to-refresh library: told when the header of a PullToRefreshView is pulled. */
package com.lee.pullrefresh;

public interface OnHeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
