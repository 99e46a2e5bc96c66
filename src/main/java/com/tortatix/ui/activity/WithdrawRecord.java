/*
 * Screen that lists withdraw records. onCreate places an inflated content layout inside a
 * PullToRefreshScrollView and connects a WithdrawAdapter to the list, with an image as its empty
 * view. It then requests the first page through WithdrawRecordPageThread and binds the refresh and
 * back listeners.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshScrollView;
import com.tortatix.adapter.WithdrawAdapter;
import com.tortatix.bean.WithdrawRecordData;

import java.util.List;

public class WithdrawRecord
  extends BaseActivity
{
  private ImageView backButton;
  private View contentView;
  Handler handler = new WithdrawRecordHandler(this);
  WithdrawAdapter adapter;
  Context context;
  private ImageView emptyView;
  List recordList;
  ListView listView;
  /**
   * Paging is one-based: currentPage starts at 1 and is what loadPage receives, while pageSize 10
   * and totalCount 0 hold until a response arrives.
   */
  int currentPage = 1;
  List records;
  int pageSize = 10;
  int totalCount = 0;
  PullToRefreshScrollView pullRefreshView;
  private ScrollView scrollView;
  private TextView titleText;
  WithdrawRecordData recordData;
  
  private void bindListeners()
  {
    this.pullRefreshView.setOnRefreshListener(new WithdrawRecordRefreshListener(this));
    this.backButton.setOnClickListener(new WithdrawRecordBackListener(this));
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.context = this;
    this.pullRefreshView = new PullToRefreshScrollView(this.context);
    // The widget's refreshable view is a ScrollView, so the inflated layout, including its
    // ListView, sits inside that scroll container.
    this.scrollView = ((ScrollView)this.pullRefreshView.getRefreshableView());
    this.contentView = LayoutInflater.from(this).inflate(2130903182, null);
    this.scrollView.addView(this.contentView);
    setContentView(this.pullRefreshView);
    // Pull-down refresh is turned off here, even though bindListeners still registers
    // WithdrawRecordRefreshListener.
    this.pullRefreshView.setPullRefreshEnabled(false);
    this.titleText = ((TextView)findViewById(2131427378));
    this.titleText.setText("");
    this.backButton = ((ImageView)findViewById(2131427705));
    this.listView = ((ListView)this.contentView.findViewById(2131427344));
    this.emptyView = ((ImageView)this.contentView.findViewById(2131427380));
    // The adapter is created with null data before any page has loaded.
    this.adapter = new WithdrawAdapter(this.context, null, this.listView, this.emptyView);
    this.listView.setAdapter(this.adapter);
    // Both the page request and the listener binding happen inside onCreate on the main thread, so
    // no click or refresh is handled before they finish.
    new WithdrawRecordPageThread(this).loadPage(this.currentPage);
    bindListeners();
  }
}
