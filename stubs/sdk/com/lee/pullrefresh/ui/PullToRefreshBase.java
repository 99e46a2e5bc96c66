/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase: a layout around a refreshable view
 * that the subclass makes. A pull down calls onPullDownToRefresh (unless turned off), a pull up
 * onPullUpToRefresh; the two completes end their spinners.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.view.View;

import com.lee.pullrefresh.PullLayout;

public abstract class PullToRefreshBase<T extends View> extends PullLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private boolean pullRefreshEnabled = true;
	private OnRefreshListener<T> listener;

	public PullToRefreshBase(Context context) {
		super(context, null);
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addEnds();
	}

	protected abstract T createRefreshableView(Context context);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		setLastUpdated(label);
	}

	public void onPullDownRefreshComplete() {
		endRefresh(true);
	}

	public void onPullUpRefreshComplete() {
		endRefresh(false);
	}

	@Override
	protected boolean canPull(boolean down) {
		return listener != null && (pullRefreshEnabled || !down);
	}

	@Override
	protected void onPull(boolean down) {
		if (down) {
			listener.onPullDownToRefresh(this);
		} else {
			listener.onPullUpToRefresh(this);
		}
	}
}
