/*
 * Lazily created singleton wrapping one Tencent object, so every screen shares the same sign-in
 * session. Each method forwards to the SDK, and answers arrive through the QqAuthListener that is
 * passed in.
 */
package com.tortatix.auth;

import android.app.Activity;

import com.tencent.tauth.Tencent;

/**
 * The app's one QQ sign-in session, kept by the QQ SDK: login gives the openid, getUserInfo the
 * nickname, gender and figure URLs.
 */
public class QqAuthManager {
	private static QqAuthManager instance;

	private final Tencent tencent = new Tencent();

	/**
	 * Synchronized so that two threads calling it first cannot create two instances.
	 */
	public static synchronized QqAuthManager getInstance() {
		if (instance == null) {
			instance = new QqAuthManager();
		}
		return instance;
	}

	public boolean isSessionValid() {
		return tencent.isSessionValid();
	}

	public String getOpenId() {
		return tencent.getOpenId();
	}

	public void login(Activity activity, QqAuthListener listener) {
		// "all" is passed as the requested scope.
		tencent.login(activity, "all", listener);
	}

	public void getUserInfo(Activity activity, QqAuthListener listener) {
		tencent.getUserInfo(activity, listener);
	}

	public void logout() {
		tencent.logout();
	}
}
