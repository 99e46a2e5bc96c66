/*
 * Shows recommended users in a pull-to-refresh list with a gender filter and a quick-call button.
 * UserSearchThread fetches one page on a worker thread, and RecommendHandler fills the lists and
 * the adapter, then calls finishRefresh. Header pulls and filter changes both go through
 * reloadUsers, which restarts at page 1; footer pulls go through RecommendLoadMoreTask.
 * genderFilter is both the index into genderOptions and the gender sent to the server: 0 all, 1
 * male, 2 female.
 */
package com.tortatix.ui;

import com.tortatix.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.OnFooterRefreshListener;
import com.lee.pullrefresh.OnHeaderRefreshListener;
import com.lee.pullrefresh.PullToRefreshView;
import com.tortatix.adapter.CalleeAdapter;
import com.tortatix.bean.WMUserInfoPackage;
import com.tortatix.ui.incall.CallActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecommendFragment extends Fragment implements
		OnFooterRefreshListener, OnHeaderRefreshListener {

	Context context;

	PullToRefreshView refreshView;
	// specified to quick call
	private View callButton;

	// specified user list
	ListView userListView;
	CalleeAdapter userAdapter;
	/**
	 * Written by UserSearchThread before it sends its message, and read by the handler.
	 */
	WMUserInfoPackage userInfoPackage;
	/**
	 * userList is the fixed-size view over the latest page 1; displayedUsers is the growable copy
	 * that later pages are appended to and that the adapter shows.
	 */
	List userList;
	List displayedUsers;

	ImageView emptyView;

	TextView totalText;

	private View filterToggleButton;
	private TextView filterLabel;
	View filterPanel;
	private TextView allFilterText;
	private TextView maleFilterText;
	private TextView femaleFilterText;

	int genderFilter;

	/**
	 * Set after the first onCreateView, so later calls reuse rootView without fetching again.
	 */
	public boolean initialized = false;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm",
			Locale.CHINA);

	private View rootView;

	int pageIndex = 1;
	int pageSize = 20;
	/**
	 * Stays 0 until the first success, so a footer pull before then only stops the spinner.
	 */
	int totalRecords = 0;

	/**
	 * Set when a header refresh or load-more starts and cleared by finishRefresh; pulls made while
	 * it is true are ignored. The initial load and filter changes do not set it.
	 */
	boolean loading = false;

	private final String[] genderOptions = new String[3];

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the fragment;
	 * results and posted tasks run there.
	 */
	Handler handler = new RecommendHandler(RecommendFragment.this);

	private void updateTime() {
		formatTime(System.currentTimeMillis());
	}

	private void bindListeners() {
		this.callButton.setOnClickListener(new RecommendCallListener(this));
		this.filterToggleButton
				.setOnClickListener(new RecommendToggleListener(this));
		this.allFilterText
				.setOnClickListener(new RecommendAllFilterListener(this));
		this.maleFilterText
				.setOnClickListener(new RecommendMaleFilterListener(this));
		this.femaleFilterText
				.setOnClickListener(new RecommendFemaleFilterListener(this));

	}

	/**
	 * Passes fixed caller and call_type extras to CallActivity; SINGLE_TOP reuses an instance
	 * already on top of the task instead of stacking another.
	 */
	final void startCall() {
		Intent intent = new Intent(context, CallActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("caller", 1);
		bundle.putInt("call_type", 4);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	final void finishRefresh() {
		this.refreshView.onHeaderRefreshComplete();
		this.refreshView.onFooterRefreshComplete();
		this.loading = false;
	}

	/**
	 * A time of 0 gives an empty string; any other value is formatted as MM-dd HH:mm in
	 * Locale.CHINA.
	 */
	private String formatTime(long time) {
		return 0l == time ? "" : this.dateFormat.format(new Date(time));
	}

	/**
	 * Example: with filter 0 showing, tapping female sets its label, stores 2 and reloads page 1.
	 * Tapping female again only resets the label and hides the panel.
	 */
	private void selectFilter(int which) {
		this.filterLabel.setText(genderOptions[which]);
		if (this.genderFilter != which) {
			this.genderFilter = which;
			this.reloadUsers();
		}
		this.filterPanel.setVisibility(View.GONE);
	}

	// lets the filter listeners reach the private selectFilter
	static void applyFilter(RecommendFragment fragment, int which) {
		fragment.selectFilter(which);
	}

	// + called when creating view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("Recommend", "onCreateView");
		if (!initialized) {
			this.context = getActivity();

			rootView = inflater.inflate(R.layout.recommend, null);
			this.refreshView = ((PullToRefreshView) rootView
					.findViewById(R.id.photo_gallery_refresh_view));
			this.callButton = rootView.findViewById(R.id.title_right_image);
			this.userListView = ((ListView) rootView
					.findViewById(R.id.photo_gallery_listview));

			// 加载列表头部
			this.emptyView = ((ImageView) rootView
					.findViewById(R.id.empty_view));

			this.totalText = ((TextView) rootView.findViewById(R.id.total_text));

			// 加载列表排序
			this.filterToggleButton = rootView
					.findViewById(R.id.filter_toggle_btn);
			this.filterLabel = ((TextView) rootView
					.findViewById(R.id.filter_toggle_label));
			this.filterPanel = rootView.findViewById(R.id.filter_panel);
			this.allFilterText = ((TextView) rootView
					.findViewById(R.id.filter_all));
			this.maleFilterText = ((TextView) rootView
					.findViewById(R.id.filter_male));
			this.femaleFilterText = ((TextView) rootView
					.findViewById(R.id.filter_female));

			this.refreshView.setOnHeaderRefreshListener(this);
			this.refreshView.setOnFooterRefreshListener(this);
			this.refreshView.init();

			// Filled in the same order as the filter values, so genderOptions[genderFilter] is
			// always the matching label.
			this.genderOptions[0] = context.getResources().getString(
					R.string.gender_no_limit);
			this.genderOptions[1] = context.getResources().getString(
					R.string.gender_male);
			this.genderOptions[2] = context.getResources().getString(
					R.string.gender_female);
			this.filterLabel.setText(this.genderOptions[0]);
			this.genderFilter = 0;// 默认显示全部（性别）

			this.updateTime();
			this.bindListeners();
			// Each UserSearchThread is started by loadPage and so serves one request only; a new
			// one is created for every fetch.
			new UserSearchThread(RecommendFragment.this).loadPage(pageIndex,
					this.genderFilter);
			this.initialized = true;
		} else {
			// The retained rootView may still be attached to an earlier container;
			// removeAllViewsInLayout clears that parent's children so the view can be attached
			// again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeAllViewsInLayout();
			}
		}
		return rootView;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (!this.loading) {
			handler.post(new RecommendLoadMoreTask(this));
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (!this.loading) {
			handler.post(new RecommendRefreshTask(this));
		}
	}

	@Override
	public void onDestroy() {
		Log.d("Recommend", "onDestroy");

		super.onDestroy();
	}

	public void reloadUsers() {
		Log.d("Recommend", "refresh");
		// pageIndex is reset before the request, so the handler's page-1 branch rebuilds the list
		// instead of appending to results from the old filter.
		UserSearchThread searcher = new UserSearchThread(this);
		this.pageIndex = 1;// 筛选后无论当前页数多少均加载第一页
		searcher.loadPage(pageIndex, this.genderFilter);
	}

}
