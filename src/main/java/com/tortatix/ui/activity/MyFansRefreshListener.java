package com.tortatix.ui.activity;

import android.util.Log;

import com.lee.pullrefresh.ui.f;
import com.lee.pullrefresh.ui.m;

class MyFansRefreshListener implements m {

    final MyFans myFans;

    MyFansRefreshListener(MyFans myFans) {
        this.myFans = myFans;
    }

    @Override
    public void a(f refreshView) {
        Log.d("MyFans", "onPullDownToRefresh");
        new MyFansRefreshTask(myFans).execute();
    }

    @Override
    public void b(f refreshView) {
        Log.d("MyFans", "onPullUpToRefresh");
        new MyFansLoadMoreTask(myFans).execute();
    }
}
