package com.lee.pullrefresh;

/** Stand-in for the pull-to-refresh library: told when the footer of a PullToRefreshView is pulled. */
public interface OnFooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
