/*
 * Handles result messages for the Login screen and writes into Login's shared fields. A successful
 * server login stores the user info in the application, saves the account and sets quitting so
 * LoginReceiver can open the main page. Failures and timeouts show a toast and dismiss the
 * progress dialog. A QQ profile message turns the fetched nickname, figure URL and gender into a
 * third-party LoginRequest. That request's outcome comes back here as GET_LOGIN_SUCCESS or
 * GET_FAIL.
 */
package com.tortatix.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.ui.async.AvatarLoader;
import com.tortatix.ui.async.LoginRequest;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Log;
import com.tortatix.utils.MessageConstants;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends Handler {
	final Login login;

	LoginHandler(Login loginValue) {
		login = loginValue;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ConstantWhat.GET_LOGIN_SUCCESS:
			// 获取登陆用户信息，取得用户sip账号和密码
			login.userInfo = (WMUserInfo) msg.obj;
			// The SIP user name and password from the server replace what the user typed, so later
			// steps such as saveAccount() see these values in accountId and passwordValue.
			login.accountId = login.userInfo.getSipUserName();
			login.passwordValue = login.userInfo.getSipPassword();
			Log.d("Login", "db server login in success with name: "
					+ login.accountId);
			((WMApplication) login.getApplication()).saveUserInfo(login.userInfo);
			// 退出
			login.quitting = true;
			login.saveAccount();
			
			// The quit task is scheduled only when Login has a timer, and it fires after 30000 ms,
			// that is 30 seconds.
			if (login.quitTimer != null) {
				login.quitTimer.schedule(new LoginQuitTask(login), 30000L);
			}

			// The avatar is uploaded only on the third-party path (loginType 13) and only when
			// the server has none. figureUrl holds the figure URL chosen in case 0.
			if ((login.userInfo.getHttpAvatar() == null || login.userInfo.getHttpAvatar().equals("")) && login.loginType == ConstantWhat.THIRD_LOGIN) {
				AvatarLoader avatarLoader = new AvatarLoader();
				avatarLoader.load(login.figureUrl, ((WMApplication)login.getApplication()).getSessionKey(), login.context);
			}
			break;
		case ConstantWhat.GET_FAIL:
			// 登陆失败提示错误信息
			login.userInfo = (WMUserInfo) msg.obj;
			if (login.userInfo != null) {
				// A code of 404 gets a fixed message, and any other code shows the server's own
				// message text.
				if (login.userInfo.getCode() == 404) {
					Toast.makeText(login.context, R.string.tvw_error_login_fail, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(login.context, login.userInfo.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(login.context, R.string.tvw_error_server, Toast.LENGTH_SHORT).show();
			}
			// 取消登陆进度条
			login.dismissProgress();
			break;
		case ConstantWhat.GET_ERROR:
			Toast.makeText(login.context, R.string.tvw_error_server, Toast.LENGTH_SHORT).show();
			// 取消登陆进度条
			login.dismissProgress();
			break;
		case MessageConstants.QQ_GET_USERINFO:
			JSONObject object = (JSONObject) msg.obj;
			if (object.has("nickname")) {
				try {
					login.nickname = object.getString("nickname");
					// If any of these keys is missing, getString throws, and the catch block skips
					// the third-party login.
					login.figureUrl = object.getString("figureurl_qq_2");
					// The larger QQ figure URL is preferred, and figureurl_qq_1 is used only when
					// it is empty.
					if (login.figureUrl == null
							|| login.figureUrl.equals("")) {
						login.figureUrl = object.getString("figureurl_qq_1");
					}
					login.gender = object.getString("gender");
					// sex stays 1 unless gender is exactly "女", in which case it becomes 2. A null
					// or any other gender also gives 1.
					int sex = 1;
					if (login.gender != null && login.gender.equals("女")) {
						sex = 2;
					}
					login.showProgress("登录中...");
					login.loginType = ConstantWhat.THIRD_LOGIN;
					LoginRequest loginRequest = new LoginRequest();
					loginRequest.execute(login.openId, login.nickname, ConstantWhat.THIRD_LOGIN, sex, login.handler);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case ConstantWhat.REG_SIP_SERVER_TIMEOUT:
			Toast.makeText(login.context, R.string.tvw_error_time_out_attempt_try_again, Toast.LENGTH_SHORT).show();
			// 取消登陆进度条
			login.dismissProgress();
			break;
		}

	}
}
