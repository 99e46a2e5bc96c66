/*
 * Pull-to-refresh listener for the fans list. Pulling down runs a MyFansRefreshTask, which calls
 * myFans.refresh(); pulling up runs a MyFansLoadMoreTask to fetch the next page.
 */
package com.tortatix.ui.activity;

import android.util.Log;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class MyFansRefreshListener implements OnRefreshListener {

    final MyFans myFans;

    MyFansRefreshListener(MyFans myFans) {
        this.myFans = myFans;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        Log.d("MyFans", "onPullDownToRefresh");
        new MyFansRefreshTask(myFans).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        Log.d("MyFans", "onPullUpToRefresh");
        new MyFansLoadMoreTask(myFans).execute();
    }
}
