/*
 * Runs when QQ authorization completes. It stores the openid on Login, then requests the QQ user
 * profile with a QqLoginListener. A JSONException is only printed, and onFailure does nothing.
 */
package com.tortatix.ui;

import com.tortatix.auth.QqAuthListener;
import com.tortatix.auth.QqAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginCallback extends QqAuthListener {
	final Login login;
	QqLoginCallback(Login loginValue) {
		login = loginValue;
	}

	@Override
	protected void onComplete(JSONObject object) {
		try {
			//保存openid
			login.openId = object.getString("openid");
			// 获取用户信息，获取后通过回调接口来处理
			QqAuthManager.getInstance().getUserInfo(login, new QqLoginListener(login));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure() {
	}

}
