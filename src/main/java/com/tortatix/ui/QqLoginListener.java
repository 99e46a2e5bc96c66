/*
 * Bridges the QQ auth callback to the Login screen: a successful profile lookup goes to
 * login.handler with the JSON object as obj, while a failure is only logged and the screen gets no
 * message.
 */
package com.tortatix.ui;

import com.tortatix.auth.QqAuthListener;
import com.tortatix.utils.Log;
import com.tortatix.utils.MessageConstants;

import org.json.JSONObject;

/**
 * Gets the QQ user's profile and hands it to LoginHandler as message 0.
 */
class QqLoginListener extends QqAuthListener {
	final Login login;

	QqLoginListener(Login loginValue) {
		login = loginValue;
	}

	@Override
	protected void onComplete(JSONObject object) {
		login.handler.obtainMessage(MessageConstants.QQ_GET_USERINFO, object).sendToTarget();
	}

	@Override
	public void onFailure() {
		Log.d("Login", "get qq user info fail");
	}

}
