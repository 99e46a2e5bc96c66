/*
 * Shows a pull-to-refresh screen whose inflated header contains the record list view. onCreate
 * builds the wrapper and adds the header to its scroll view, then stamps the last-updated label
 * with the current time. It binds the refresh and back listeners before requesting the first page.
 * The paging numbers, list fields, adapter and handler are package-visible state shared with the
 * loader and handler that receive this activity.
 */
package com.tortatix.ui.activity;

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

import com.tortatix.R;
import com.tortatix.bean.WinHongbaoUserArray;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists winning records. Pages of 10 are requested through RevHongbaoPageLoader starting at page 1, and
 * results come back through the handler.
 */
public class MyRevHongbao extends BaseActivity {
	Context context;	
	
	private ScrollView scrollView;
	com.lee.pullrefresh.ui.PullToRefreshScrollView refreshLayout;	
	private View headerView;
	private TextView titleView;	
	private ImageView backButton;	
	
	WinHongbaoUserArray hongbaoUsers;
	List recordList;
	List hongbaoList;
	ListView recordListView;
	com.tortatix.adapter.WinUserAdapter recordAdapter;
	
    /**
     * Formats as two-digit month and day, then hours and minutes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
	
	int pageNumber = 1;
	int pageSize = 10;
	int offset = 0;
	
	Handler handler = new RevHongbaoHandler(this);	
	
	/**
	 * Zero yields an empty label. Any other millisecond time is formatted with the pattern above.
	 */
	private String formatTime(long lastLoadTime) {
    	String modifyTime;
    	if (0 == lastLoadTime) {
    		modifyTime = "";
    	} else {
    		 modifyTime = dateFormat.format(new Date(lastLoadTime));
    	}
        return modifyTime;
	}
	
	/**
	 * Always stamps the current time, not the time of the last load.
	 */
	final void updateRefreshTime() {
		String date = this.formatTime(System.currentTimeMillis());
		refreshLayout.setLastUpdatedLabel(date);
	}
	
	/*
	 * 为各元素添加监听器
	 */
	private void bindListeners() {
		refreshLayout.setOnRefreshListener(new RevHongbaoPullListener(this));
		backButton.setOnClickListener(new RevHongbaoCloseListener(this));
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		refreshLayout = new com.lee.pullrefresh.ui.PullToRefreshScrollView(context);
		scrollView = (ScrollView) refreshLayout.getRefreshableView();
		LayoutInflater inflater = LayoutInflater.from(this);
		headerView = inflater.inflate(2130903093, null);
		scrollView.addView(headerView);
		setContentView(refreshLayout);		
		titleView = (TextView) findViewById(R.id.bar_title); //设置标题和返回按钮
		titleView.setText("中奖记录");
		backButton = (ImageView) findViewById(R.id.iv_back);		
		// The list view is looked up inside the inflated header.
		recordListView = (ListView) headerView.findViewById(R.id.lv_channel_item);
		
		updateRefreshTime();
		bindListeners(); //绑定监听器
		// The first request uses pageNumber, which starts at 1.
		RevHongbaoPageLoader pageLoader = new RevHongbaoPageLoader(this);
		pageLoader.requestPage(pageNumber);
	}
	
	@Override
	public void onDestroy() {
		Log.d("MyRevHongbao", "onDestroy"); 
		super.onDestroy(); 
	}	
}
