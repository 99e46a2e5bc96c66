/*
 * Stand-in for the pull-to-refresh library (com.lee.pullrefresh), which no registry serves: the
 * part that PullToRefreshView and ui.PullToRefreshBase share. A vertical layout of a header, the
 * content and a footer. A drag down while the content is at its top, or up while it is at its
 * bottom, shows the header or the footer; released past the threshold, it shows a spinner and
 * calls onPull(down), and the spinner stays until endRefresh.
 */
package com.lee.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullLayout extends LinearLayout {
	private final float threshold;
	private final int touchSlop;
	private LinearLayout header, footer;
	private TextView headerText, footerText;
	private float downY;
	/** 1 while the header is dragged, -1 while the footer is, 0 otherwise. */
	private int dragging;
	private boolean refreshing;
	private CharSequence lastUpdated;

	protected PullLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = 60 * getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Puts the header above the content and the footer below it; the content takes the rest. */
	protected final void addEnds() {
		View content = getChildAt(0);
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		if (lp.height == LayoutParams.MATCH_PARENT) {
			lp.height = 0;
			lp.weight = 1;
		}
		header = end();
		headerText = (TextView) header.getChildAt(1);
		footer = end();
		footerText = (TextView) footer.getChildAt(1);
		addView(header, 0);
		addView(footer);
	}

	private LinearLayout end() {
		LinearLayout end = new LinearLayout(getContext());
		end.setGravity(Gravity.CENTER);
		end.setVisibility(GONE);
		end.addView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall));
		end.addView(new TextView(getContext()));
		return end;
	}

	protected abstract boolean canPull(boolean down);

	protected abstract void onPull(boolean down);

	protected final void setLastUpdated(CharSequence label) {
		lastUpdated = label;
	}

	/** Hides the header (down) or the footer and its spinner. */
	protected final void endRefresh(boolean down) {
		(down ? header : footer).setVisibility(GONE);
		refreshing = false;
	}

	private boolean track(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			dragging = 0;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && dragging == 0 && !refreshing) {
			float dy = ev.getY() - downY;
			View content = getChildAt(1);
			if (dy > touchSlop && canPull(true) && !content.canScrollVertically(-1)) {
				dragging = 1;
			} else if (dy < -touchSlop && canPull(false) && !content.canScrollVertically(1)) {
				dragging = -1;
			}
		}
		return dragging != 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return track(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!track(ev)) {
			return ev.getAction() == MotionEvent.ACTION_DOWN;
		}
		boolean down = dragging > 0;
		LinearLayout end = down ? header : footer;
		TextView text = down ? headerText : footerText;
		boolean past = (ev.getY() - downY) * dragging >= threshold;
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			end.setVisibility(VISIBLE);
			end.getChildAt(0).setVisibility(GONE);
			text.setText(past ? "松开刷新" : down ? "下拉刷新" : "上拉加载更多");
		} else if (ev.getAction() == MotionEvent.ACTION_UP && past) {
			dragging = 0;
			refreshing = true;
			end.getChildAt(0).setVisibility(VISIBLE);
			text.setText(down ? "正在刷新..." + (lastUpdated == null ? "" : "\n最后更新：" + lastUpdated) : "正在加载...");
			end.setVisibility(VISIBLE);
			onPull(down);
		} else {
			dragging = 0;
			end.setVisibility(GONE);
		}
		return true;
	}
}
