/*
 * Handles the login button on the Login screen. It hides the soft keyboard and copies the account
 * and password fields into Login. It then checks them in order for emptiness, length and
 * mobile-number form, and shows a toast at the first check that fails. Only when every check
 * passes does it show progress and start a LoginRequest, whose result reaches Login's handler.
 */
package com.tortatix.ui;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tortatix.R;
import com.tortatix.ui.async.LoginRequest;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Util;

class LoginButtonListener implements View.OnClickListener {
	final Login login;
	
	LoginButtonListener(Login loginValue) {
		login = loginValue;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager manager = (InputMethodManager) 
				login.getSystemService(Activity.INPUT_METHOD_SERVICE);   
		if(manager.isActive()){   
			manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}  
		login.accountId = login.accountInput.getText().toString();
		login.passwordValue = login.passwordInput.getText().toString();
		if ("".equals(login.accountId) || "".equals(login.passwordValue)) {
			Toast.makeText(login.context, R.string.tvw_error_account_or_password_empty, Toast.LENGTH_SHORT).show();
		} else {
			// The account must be 1 to 20 characters and the password 6 to 20. For example, a
			// 5-character password passes the empty check but stops here.
			if (login.accountId.length() > 20
					|| login.accountId.length() < 1
					|| login.passwordValue.length() > 20
					|| login.passwordValue.length() < 6) {
				Toast.makeText(login.context, R.string.tvw_error_account_or_password_invalid, Toast.LENGTH_SHORT).show();
			} 
			else if (!Util.isMobileNO(login.accountId)) {
				Toast.makeText(login.context, R.string.tvw_error_mobile_no_invalid, Toast.LENGTH_SHORT).show();
			} 
			else {
				login.showProgress("登录中...");
				// 登陆服务器，目前是传入用户名
				LoginRequest loginRequest = new LoginRequest();
				// Recording COMMON_LOGIN makes LoginHandler skip the avatar upload, which it does
				// only when loginType is THIRD_LOGIN.
				login.loginType = ConstantWhat.COMMON_LOGIN;
				login.loginId = login.accountId;
				loginRequest.execute(login.loginId, login.passwordValue, ConstantWhat.COMMON_LOGIN, login.handler);
			}
		}
	}
}
