/*
 * Applies a UserSearchThread result on the fragment's handler thread. On success, page 1 replaces
 * both user lists and the CalleeAdapter, and later pages append to displayedUsers. The adapter,
 * the list height and the total text are refreshed on every success. A failure with a token code
 * forces a logout. Every message, including GET_ERROR, which has no case here, ends with the page
 * rollback and finishRefresh.
 */
package com.tortatix.ui;

import com.tortatix.R;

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

class RecommendHandler extends Handler {
	final RecommendFragment recommendFragment;

	RecommendHandler(RecommendFragment recommendFragment) {
		this.recommendFragment = recommendFragment;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ConstantWhat.GET_RECOMMEND_CALLEE: // 请求用户数据成功
			if (1 == this.recommendFragment.pageIndex) {
				// 第1页（刷新数据同时适用）
				this.recommendFragment.userList = Arrays
						.asList(this.recommendFragment.userInfoPackage
								.getEntities());
				this.recommendFragment.displayedUsers = new ArrayList(
						this.recommendFragment.userList);

				if (this.recommendFragment.userAdapter != null) {
					this.recommendFragment.userAdapter.clearCallees();// 清除默认数据。
					this.recommendFragment.userAdapter = null;
				}
				// The adapter starts with a null list; setCallees below gives it displayedUsers on
				// this page and every later one.
				this.recommendFragment.userAdapter = new CalleeAdapter(
						this.recommendFragment.context, null,
						this.recommendFragment.userListView,
						this.recommendFragment.emptyView);
				this.recommendFragment.userListView
						.setAdapter(this.recommendFragment.userAdapter);
			} else {
				// 加载更多页，复制后，与当前数据合并
				Log.d("Recommend", "get more page with pageindex: "
						+ this.recommendFragment.pageIndex);
				WMUserInfo[] packages = this.recommendFragment.userInfoPackage
						.getEntities();
				for (int i = 0; i < packages.length; i++) {
					this.recommendFragment.displayedUsers.add(packages[i]);
				}
			}

			// 显示用户列表
			this.recommendFragment.userAdapter
					.setCallees(this.recommendFragment.displayedUsers);
			// 当用ScorllView嵌套listview时，需要定制测量列表的长度
			ListViewHelp
					.changeListViewHeight(this.recommendFragment.userListView);
			// Shows the server's total record count, not the number loaded so far.
			this.recommendFragment.totalText.setText(String
					.valueOf(this.recommendFragment.userInfoPackage
							.getTotalRecords())
					+ this.recommendFragment
							.getActivity()
							.getResources()
							.getString(R.string.prompt_friends));

			// 首次加载数据后使总数焦点获取
			if (1 == this.recommendFragment.pageIndex) {
				this.recommendFragment.userListView.setFocusable(false);
				this.recommendFragment.totalText.setFocusable(true);
				this.recommendFragment.totalText.setFocusableInTouchMode(true);
				this.recommendFragment.totalText.requestFocus();
			}
			this.recommendFragment.totalRecords = this.recommendFragment.userInfoPackage
					.getTotalRecords();
			break;
		case ConstantWhat.GET_FAIL: // 请求用户数据失败，有错误码
			// When the thread got no package at all it stores no errorcode, and getInt then
			// returns 0.
			int errorCode = msg.getData().getInt("errorcode");
			if ((errorCode >= ConstantWhat.TOKEN_NULL) && (errorCode <= ConstantWhat.TOKEN_EXPIRED)) {
				// 强制注销操作
				((WMApplication) this.recommendFragment.context
						.getApplicationContext()).forceLogout();
			}
			break;
		}

		// 加载更多失败时退回到已显示的页，下次重新加载这一页
		if (ConstantWhat.GET_RECOMMEND_CALLEE != msg.what && this.recommendFragment.pageIndex > 1) {
			this.recommendFragment.pageIndex -= 1;
		}
		this.recommendFragment.finishRefresh();
	}
}
