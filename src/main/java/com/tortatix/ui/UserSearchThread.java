/*
 * Fetches one page of recommended users on a worker thread and reports to the fragment's handler.
 * loadPage stores the page index and gender and then starts the thread, so each instance serves
 * exactly one request. The parsed package is written to recommendFragment.userInfoPackage before
 * the message is sent, because RecommendHandler reads it from there.
 */
package com.tortatix.ui;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.UserProperty;
import com.tortatix.bean.WMUserInfoPackage;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

class UserSearchThread extends Thread {
	/**
	 * Captured when loadPage is called, so later changes to the fragment's pageIndex do not affect
	 * this request.
	 */
	private int pageIndex;
	private int gender;
	final RecommendFragment recommendFragment;

	UserSearchThread(RecommendFragment recommendFragment) {
		this.recommendFragment = recommendFragment;
	}

	public void loadPage(int index, int gender) {
		this.pageIndex = index;
		this.gender = gender;
		this.start();
	}

	public void run() {
		super.run();
		// Obtained before the try so the catch block can send the same message.
		Message msg = this.recommendFragment.handler.obtainMessage();
		((WMApplication) this.recommendFragment.context
				.getApplicationContext()).getUserId();
		String sessionKey = ((WMApplication) this.recommendFragment.context
				.getApplicationContext()).getSessionKey();

		try {
			UserProperty userProperty = new UserProperty();
			userProperty.setPageIndex(this.pageIndex);
			userProperty.setPageSize(this.recommendFragment.pageSize);
			userProperty.setGender(this.gender);

			this.recommendFragment.userInfoPackage = ((WMUserInfoPackage) RestClient.post(
					ConstantUrl.url_get_recommend_users, sessionKey, userProperty,
					WMUserInfoPackage.class));
			if ((null != this.recommendFragment.userInfoPackage)
					&& (0 == this.recommendFragment.userInfoPackage.getCode())) {
				msg.what = ConstantWhat.GET_RECOMMEND_CALLEE;// 本地定义一个标识为23成功返回
			} else {
				msg.what = ConstantWhat.GET_FAIL;// 网络请求数据错误
				Bundle bundle = new Bundle();
				// errorcode is stored only when a package came back; otherwise the bundle is
				// empty.
				if (null != this.recommendFragment.userInfoPackage) {
					bundle.putInt("errorcode",
							this.recommendFragment.userInfoPackage.getCode());
				}
				msg.setData(bundle);
			}
			this.recommendFragment.handler.sendMessage(msg);
		} catch (Throwable e) {
			e.printStackTrace();
			msg.what = ConstantWhat.GET_ERROR;
			this.recommendFragment.handler.sendMessage(msg);
		}
	}
}
