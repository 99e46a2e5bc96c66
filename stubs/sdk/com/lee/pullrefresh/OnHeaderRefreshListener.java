package com.lee.pullrefresh;

/** Stand-in for the pull-to-refresh library: told when the header of a PullToRefreshView is pulled. */
public interface OnHeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
