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
		// sessionFlag is set before either branch. A valid session skips login and fetches the
		// profile with the stored openid.
		Login.sessionFlag = true;
		if (QqAuthManager.getInstance().isSessionValid()) {
			//保存openid
			login.pendingValue = QqAuthManager.getInstance().getOpenId();
			QqAuthManager.getInstance().getUserInfo(login, new QqLoginListener(login));
		} else {
			QqAuthManager.getInstance().login(login, new QqLoginCallback(login));
		}
	}
}
