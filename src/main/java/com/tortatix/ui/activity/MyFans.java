/*
 * Lists the user's fans inside a pull-to-refresh scroll view, with pulling turned off at start.
 * onCreate wraps the inflated content in that view, sets it as the whole screen and starts a page
 * thread for the current page. refresh resets page to 1 and loads again. The handler, page thread
 * and listeners each receive this activity and work through its package-private fields: lists,
 * adapter, paging values and the empty view.
 */
package com.tortatix.ui.activity;

import com.tortatix.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortatix.adapter.CalleeAdapter;
import com.tortatix.bean.WMUserInfoPackage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的粉丝列表
 */
public class MyFans extends BaseActivity {

	com.lee.pullrefresh.ui.PullToRefreshScrollView	refreshView;
	private ScrollView			scrollView;
	private View				contentView;

	private TextView			titleView;
	private ImageView			backView;
	ListView					listView;
	ImageView					emptyView;

	// 显示时间的格式
	private SimpleDateFormat	dateFormat	= new SimpleDateFormat(
													"MM-dd HH:mm",
													Locale.CHINA);

	// 用户资料列表
	WMUserInfoPackage			userInfoPackage;
	/**
	 * Package-private so the page thread and handler can fill them.
	 */
	List						fansList;
	List						pageList;

	CalleeAdapter				fansAdapter;

	/**
	 * Pages count from 1, each asking for pageSize entries; total starts at 0.
	 */
	int							page		= 1;
	int							pageSize	= 10;
	int							total		= 0;

	Context context;
	
	// 通过毫秒输出格式化的时间
	private String formatTime(long time) {
		// A zero time gives an empty label instead of formatting the epoch.
		if (0 == time) {
			return "";
		}

		return dateFormat.format(new Date(time));
	}

	// 更新刷新时间
	final void updateRefreshTime() {
		String label = formatTime(System.currentTimeMillis());
		refreshView.setLastUpdatedLabel(label);

	}

	Handler	handler	= new MyFansHandler(this);

	private void bindListeners() {
		refreshView
				.setOnRefreshListener(new MyFansRefreshListener(this));
		backView.setOnClickListener(new MyFansCloseListener(this));
	}

	public void refresh() {
		Log.d("MyFans", "refresh");
		MyFansPageThread pageThread = new MyFansPageThread(this);

		// Resetting page before loading makes every refresh start again from the first page.
		page = 1;
		pageThread.loadPage(page);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		// The refresh view is built in code and becomes the whole content view, so the list and
		// empty views are looked up through contentView.
		refreshView = new com.lee.pullrefresh.ui.PullToRefreshScrollView(context);
		scrollView = (ScrollView) refreshView.getRefreshableView();
		refreshView.setPullRefreshEnabled(false);
		contentView = LayoutInflater.from(this).inflate(
				R.layout.fans_list_view, null);
		scrollView.addView(contentView);
		setContentView(refreshView);

		// 界面标题
		titleView = (TextView) findViewById(R.id.common_title);
		titleView.setText("我的粉丝");

		// 返回
		backView = (ImageView) findViewById(R.id.common_close);

		listView = (ListView) contentView.findViewById(R.id.finance_list);
		emptyView = (ImageView) contentView.findViewById(R.id.empty_view);
		updateRefreshTime();
		bindListeners();

		MyFansPageThread pageThread = new MyFansPageThread(this);
		// The first load uses page, which is still 1 here.
		pageThread.loadPage(page);
	}

	@Override
	public void onDestroy() {
		Log.d("MyFans", "onDestroy");
		super.onDestroy();
	}

}
