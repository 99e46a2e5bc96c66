/*
 * Applies fetch results posted by FriendsPageThread to the MyFollow screen on the UI thread. Page
 * 1 replaces the list and adapter, later pages append to it, and any other message code rolls a
 * load-more page number back. It shares MyFollow's page, list, adapter and total fields with the
 * load-more task and the fetch thread.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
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

class FollowHandler extends Handler {
	final MyFollow follow;
	
	FollowHandler(final MyFollow follow) {
		this.follow = follow;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ConstantWhat.GET_FAIL: {
			Bundle b = msg.getData();
			int err = b.getInt("errorcode");
			// error codes 102..104 force a logout
			if (err >= ConstantWhat.TOKEN_NULL && err <= ConstantWhat.TOKEN_EXPIRED) {
				WMApplication app = (WMApplication) follow.context
						.getApplicationContext();
				app.forceLogout();
			}
			break;
		}
		case ConstantWhat.GET_FOLLOW_CALLEE: {
			if (1 == follow.page) {
				// Arrays.asList gives a fixed-size list, so it is copied into pageList, which
				// later pages append to.
				follow.followList = Arrays.asList(follow.userInfoPackage
						.getEntities());
				follow.pageList = new ArrayList<WMUserInfo>(follow.followList);
				if (follow.followAdapter != null) {
					follow.followAdapter.clearCallees();
					follow.followAdapter = null;
				}
				follow.followAdapter = new CalleeAdapter(follow.context, null,
						follow.listView, follow.emptyView);
				follow.listView.setAdapter(follow.followAdapter);
			} else {
				Log.d("MyFollow", "get more page with pageindex: "
						+ follow.page);
				WMUserInfo[] users = follow.userInfoPackage.getEntities();
				for (int i = 0; i < users.length; i++) {
					follow.pageList.add(users[i]);
				}
			}
			// Both branches end here, so later pages rely on page 1 having already created
			// pageList and followAdapter.
			follow.followAdapter.setCallees(follow.pageList);
			ListViewHelp.changeListViewHeight(follow.listView);
			follow.total = follow.userInfoPackage.getTotalRecords();
			break;
		}
		default:
			break;
		}
		// 加载更多失败时退回到已显示的页，下次重新加载这一页
		if (ConstantWhat.GET_FOLLOW_CALLEE != msg.what && follow.page > 1) {
			// Runs for GET_FAIL, GET_ERROR and any other code; e.g. a failed fetch of page 3 sets
			// page back to 2, so the next pull-up requests page 3 again.
			follow.page--;
		}
	}
}
