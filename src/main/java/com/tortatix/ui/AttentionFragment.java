/*
 * Shows the friend feed in a pull-to-refresh grid and holds the paging state that the fetch
 * thread, handler and refresh tasks all read and write. onCreateView starts the first load. A
 * header pull posts a task that resets to page 1, and a footer pull posts one that advances
 * pageIndex. Each fetch ends in AttentionHandler, which fills the adapter and calls finishRefresh.
 * loading is set whenever a fetch starts and is cleared only by finishRefresh, so pulls made while
 * a request is in flight are ignored.
 */
package com.tortatix.ui;

import com.tortatix.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lee.pullrefresh.OnFooterRefreshListener;
import com.lee.pullrefresh.OnHeaderRefreshListener;
import com.lee.pullrefresh.PullToRefreshView;
import com.tortatix.adapter.PhotoAdapter;
import com.tortatix.bean.PhotoTextAlbum;
import com.tortatix.ui.view.WMGridView;
import com.tortatix.utils.Log;

import java.util.List;

public class AttentionFragment extends Fragment implements
		OnFooterRefreshListener, OnHeaderRefreshListener {
	Context context;
	PullToRefreshView refreshView;
	WMGridView gridView;

	List albums;

	protected View loadingView;
	private View rootView;
	View emptyView;

	PhotoAdapter adapter;

	/**
	 * Total record count from the last successful page; it stays 0 until then, so a footer pull
	 * before the first result only stops the spinner.
	 */
	int totalRecords;

	boolean loading = false;
	int screenWidth = 0;
	int pageSize = 12;
	/**
	 * 1-based; the handler treats 1 as a rebuild of the list and any larger value as an append.
	 */
	int pageIndex = 1;

	// + 保存用户列表数据项

	public List items = null;
	/**
	 * Set once the view is built, so later onCreateView calls reuse rootView instead of inflating
	 * and fetching again.
	 */
	public boolean viewCreated = false;

	/**
	 * Written by the fetch thread and read by the handler after its message arrives.
	 */
	PhotoTextAlbum album;

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the fragment, and
	 * that is where results and posted tasks run.
	 */
	Handler handler = new AttentionHandler(this);

	private void loadAttentionData() {
		loadingView.setVisibility(View.VISIBLE);
		loading = true;

		new AttentionFetchThread(AttentionFragment.this).start();
		gridView.setOnItemClickListener(new AttentionItemClickListener(
				AttentionFragment.this));
	}

	final void finishRefresh() {
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		this.loading = false;
	}

	// + 获取sdk屏幕宽
	private void measureScreenWidth() {
		// Needs context to be an Activity; the width is passed to PhotoAdapter when the first page
		// builds it.
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		this.screenWidth = metrics.widthPixels;
	}

	// + Called to create the content view for this Fragment; the view is
	// inflated once and reused afterwards.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("Attention", "onCreateView");
		if (!this.viewCreated) {
			this.context = getActivity();
			this.rootView = inflater.inflate(R.layout.attention, null);
			this.refreshView = ((PullToRefreshView) this.rootView
					.findViewById(R.id.photo_gallery_refresh_view));
			this.gridView = ((WMGridView) this.rootView
					.findViewById(R.id.photo_gallery_gridview));
			this.loadingView = this.rootView
					.findViewById(R.id.photo_gallery_loading_view);
			this.emptyView = this.rootView.findViewById(R.id.empty_view);
			this.refreshView.setOnHeaderRefreshListener(this);
			this.refreshView.setOnFooterRefreshListener(this);
			this.refreshView.init();

			measureScreenWidth();
			loadAttentionData();
			this.viewCreated = true;
		} else {
			// The retained rootView may still be attached to an earlier container;
			// removeAllViewsInLayout clears every child of that parent so the view can be attached
			// again.
			ViewGroup parent = (ViewGroup) this.rootView.getParent();
			if (parent != null) {
				parent.removeAllViewsInLayout();
			}
		}

		return this.rootView;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (!this.loading) {
			handler.post(new AttentionLoadMoreTask(AttentionFragment.this));
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (!this.loading) {
			handler.post(new AttentionRefreshTask(AttentionFragment.this));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
