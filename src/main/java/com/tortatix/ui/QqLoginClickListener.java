package com.tortatix.ui;

import android.view.View;

import com.tortatix.auth.QqAuthManager;

class QqLoginClickListener implements View.OnClickListener {
	final Login login;

	QqLoginClickListener(Login loginValue) {
		login = loginValue;
	}

	@Override
	public void onClick(View arg0) {
		// qqLoginClicked is set before either branch. A valid session skips login and fetches the
		// profile with the stored openid.
		Login.qqLoginClicked = true;
		if (QqAuthManager.getInstance().isSessionValid()) {
			//保存openid
			login.openId = QqAuthManager.getInstance().getOpenId();
			QqAuthManager.getInstance().getUserInfo(login, new QqLoginListener(login));
		} else {
			QqAuthManager.getInstance().login(login, new QqLoginCallback(login));
		}
	}
}
