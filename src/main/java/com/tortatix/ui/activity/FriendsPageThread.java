/*
 * Background thread that fetches one page of followed users and reports to MyFollow's handler. It
 * stores the response in the shared userInfoPackage field before posting, and FollowHandler reads
 * that field rather than the message. startFetch sets the page index before start(); calling
 * start() alone would request pageIndex 0.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfoPackage;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

class FriendsPageThread extends Thread {
	final MyFollow follow;
	private int pageIndex;

	FriendsPageThread(final MyFollow follow) {
		this.follow = follow;
	}

	public void startFetch(int index) {
		pageIndex = index;
		start();
	}

	@Override
	public void run() {
		super.run();

		Message msg = follow.handler.obtainMessage();
		WMApplication app = (WMApplication) follow.context
				.getApplicationContext();
		String session_key = app.getSessionKey();
		String url = ConstantUrl.url_get_focus_callees + "&pageSize="
				+ follow.pageSize + "&pageIndex=" + pageIndex;
		try {
			follow.userInfoPackage = RestClient.get(url, session_key,
					WMUserInfoPackage.class);
			// Code 0 counts as success; any other code, or no response at all, is sent as GET_FAIL
			// with an error code.
			if (follow.userInfoPackage != null
					&& follow.userInfoPackage.getCode() == 0) {
				msg.what = ConstantWhat.GET_FOLLOW_CALLEE;
			} else {
				msg.what = ConstantWhat.GET_FAIL;
				Bundle data = new Bundle();
				// With no response, errorcode falls back to GET_FAIL's own value so the handler
				// still reads a number.
				data.putInt("errorcode", null != follow.userInfoPackage ? follow.userInfoPackage.getCode() : msg.what);
				msg.setData(data);
			}
			follow.handler.sendMessage(msg);
		} catch (Throwable e) {
			e.printStackTrace();
			msg.what = ConstantWhat.GET_ERROR;
			follow.handler.sendMessage(msg);
		}
	}
}
