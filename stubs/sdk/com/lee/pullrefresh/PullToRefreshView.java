/*
 * Stand-in for the pull-to-refresh library's PullToRefreshView: a layout around the one content
 * view that its XML holds. init() adds the header and the footer; a pull on the header calls the
 * header listener (refresh), a pull on the footer the footer listener (load more); the two
 * completes end their spinners.
 */
package com.lee.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshView extends PullLayout {
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init() {
		addEnds();
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void onHeaderRefreshComplete() {
		endRefresh(true);
	}

	public void onFooterRefreshComplete() {
		endRefresh(false);
	}

	@Override
	protected boolean canPull(boolean down) {
		return (down ? headerListener : footerListener) != null;
	}

	@Override
	protected void onPull(boolean down) {
		if (down) {
			headerListener.onHeaderRefresh(this);
		} else {
			footerListener.onFooterRefresh(this);
		}
	}
}
