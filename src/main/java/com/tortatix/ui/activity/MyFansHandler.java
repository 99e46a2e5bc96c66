/*
 * Applies page-load results to the fans list on the handler's thread. The page thread stores its
 * reply in myFans.userInfoPackage and then sends GET_FANS_CALLEE or GET_FAIL, so this handler
 * reads that shared field. Page 1 rebuilds the list and the adapter, while later pages append to
 * pageList. The handler also updates total from the reply, which the load-more task uses to decide
 * whether another page exists.
 */
package com.tortatix.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tortatix.adapter.CalleeAdapter;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.ListViewHelp;

import java.util.ArrayList;
import java.util.Arrays;

class MyFansHandler extends Handler {

    final MyFans myFans;

    MyFansHandler(MyFans myFans) {
        this.myFans = myFans;
    }

    @Override
    public void handleMessage(Message msg) {
        int errorCode;
        switch (msg.what) {
            case ConstantWhat.GET_FANS_CALLEE:
                if (1 == myFans.page) {
                    // Arrays.asList returns a fixed-size view, so a growable ArrayList copy is
                    // kept as pageList for later appends.
                    myFans.fansList = Arrays.asList(myFans.userInfoPackage.getEntities());
                    myFans.pageList = new ArrayList<WMUserInfo>(myFans.fansList);
                    if (null != myFans.fansAdapter) {
                        // The old adapter is cleared before a new one replaces it on page 1, so a
                        // pull-down refresh starts from an empty list.
                        myFans.fansAdapter.clearCallees();
                        myFans.fansAdapter = null;
                    }
                    // Built with null data; the callees are set below in both branches.
                    myFans.fansAdapter = new CalleeAdapter(myFans.context,
                            null, myFans.listView, myFans.emptyView);
                    myFans.listView.setAdapter(myFans.fansAdapter);
                } else {
                    Log.d("MyFans", "get more page with pageindex: " + myFans.page);
                    WMUserInfo[] list = myFans.userInfoPackage.getEntities();
                    for (int i = 0; i < list.length; i++) {
                        myFans.pageList.add(list[i]);
                    }
                }
                myFans.fansAdapter.setCallees(myFans.pageList);
                // The list view's height is recomputed after each update, because it depends on
                // the row count.
                ListViewHelp.changeListViewHeight(myFans.listView);
                myFans.total = myFans.userInfoPackage.getTotalRecords();
                break;
            case ConstantWhat.GET_FAIL:
                errorCode = msg.getData().getInt("errorcode");
                if (errorCode >= ConstantWhat.TOKEN_NULL && errorCode <= ConstantWhat.TOKEN_EXPIRED) {
                    ((WMApplication) myFans.context.getApplicationContext()).forceLogout();
                }
                break;
            default:
                break;
        }
        // 加载更多失败时退回到已显示的页，下次重新加载这一页
        if (ConstantWhat.GET_FANS_CALLEE != msg.what && myFans.page > 1) {
            myFans.page--;
        }
    }

}
