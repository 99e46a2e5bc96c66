/* Stand-in for the pull-to-refresh library's PullToRefreshScrollView: PullToRefreshBase around a ScrollView. */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	@Override
	protected ScrollView createRefreshableView(Context context) {
		return new ScrollView(context);
	}
}
