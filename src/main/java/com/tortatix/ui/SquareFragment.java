/*
 * Shows a pull-to-refresh grid of square posts. The first onCreateView builds the views, registers
 * a count receiver and starts a SquareFetchThread, and later calls return the cached root view. A
 * header pull posts SquareRefreshTask to reload page 1, and a footer pull posts SquareLoadMoreTask
 * for the next page. Both run the fetch thread, whose result goes to SquareHandler. The handler
 * fills items and the adapter, then calls finishRefresh(). These classes share the loading flag,
 * pageIndex, album and items.
 */
package com.tortatix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lee.pullrefresh.PullToRefreshView;
import com.tortatix.R;
import com.tortatix.adapter.PhotoGridAdapter;
import com.tortatix.bean.PhotoTextAlbum;
import com.tortatix.ui.view.WMGridView;
import com.tortatix.utils.Log;

import java.util.List;

public class SquareFragment extends Fragment implements
                                            com.lee.pullrefresh.OnFooterRefreshListener, com.lee.pullrefresh.OnHeaderRefreshListener {

	Context context;
	
	PullToRefreshView refreshView;
	WMGridView gridView;
	View emptyView;
    protected View loadingView;
    
	PhotoTextAlbum album;
	PhotoGridAdapter adapter;
	/**
	 * Holds only page 1's posts as received. items is the growing list that later pages append to
	 * and that clicks and count updates read.
	 */
	List entities;
	
	/**
	 * True while the first load, a refresh or a load-more fetch runs. They set it, finishRefresh
	 * clears it, and the refresh callbacks check it before posting.
	 */
	boolean loading = false;
	/**
	 * Device width in pixels, read once in initScreenWidth() and passed to the adapter.
	 */
	int screenWidth = 0;
	/**
	 * Server total from the last successful page; SquareLoadMoreTask compares it with pageSize ×
	 * pageIndex.
	 */
	int totalRecords;

	/**
	 * 每页显示的数量，默认是12个
	 */
	int pageSize = 12;
	
	/**
	 * 当前页码
	 */
	int pageIndex = 1;
	
	public List items = null;
	public boolean initialized = false;
	private View rootView;
	
	private SquareCountReceiver receiver = new SquareCountReceiver(this);
	
	Handler handler = new SquareHandler(this);

    //开始加载数据
    private void startLoading(){
        loadingView.setVisibility(View.VISIBLE);
        loading = true;
		new SquareFetchThread(SquareFragment.this).start();
		
		// The click listener looks up items by grid position, and SquareHandler keeps items in
		// step with the adapter.
		gridView.setOnItemClickListener(new SquareItemClickListener(this));
    }

	final void finishRefresh(){
        // Both the header and the footer are completed whichever pull started the fetch. Clearing
        // loading lets the next pull post a task.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        loading = false;
	}
	private void initScreenWidth(){
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.d("Square", "onCreateView");
		
		// initialized makes the inflate, the receiver registration and the first fetch happen once
		// per fragment instance.
		if(!initialized) {
			context = getActivity();
			rootView = inflater.inflate(R.layout.fragment_square, null);
			refreshView = (PullToRefreshView) rootView.findViewById(R.id.square_refresh_view);
			gridView = (WMGridView)rootView.findViewById(R.id.square_grid_view);
	        loadingView =rootView.findViewById(R.id.square_fragment_loading);
	        emptyView = rootView.findViewById(R.id.square_fragment_empty);

			refreshView.setOnHeaderRefreshListener(this);
			refreshView.setOnFooterRefreshListener(this);

			refreshView.init();
			
			IntentFilter filter = new IntentFilter();
			filter.addAction("MSG_android.intent.action.UPDATERELIKECOUNT");
			filter.addAction("MSG_android.intent.action.UPDATEREVIEWCOUNT");
			filter.addAction("MSG_android.intent.action.UPDATERECOMMENTCOUNT");
			// Registered only on the first build and unregistered in onDestroy(), so the two must stay
			// paired one to one.
			getActivity().registerReceiver(receiver, filter);
			Log.d("Square", "onCreateView   registerReceiver");

			initScreenWidth();
            startLoading();
                
			initialized = true;
		}
		else {
			// A view can have only one parent. The cached root may still be attached to its old
			// parent, so that parent is emptied before the view is returned again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeAllViewsInLayout();
			}
		}
		
	    return rootView;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A pull made while a fetch runs is ignored rather than queued, so pulls do not start a
		// second fetch.
		if(!loading){
			handler.post(new SquareLoadMoreTask(this));
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if(!loading){
			handler.post(new SquareRefreshTask(this));
		}
	}
	
    /**
     * Unregisters the receiver that onCreateView() registered on the first build.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Square", "onDestroy   unregisterReceiver");
        getActivity().unregisterReceiver(receiver);
        
    }
}
