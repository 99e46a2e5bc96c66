/*
 * Opens GetverifycodeActivity from the Login screen and asks for a result under request code 10.
 */
package com.tortatix.ui;

import android.content.Intent;
import android.view.View;

import com.tortatix.ui.activity.GetverifycodeActivity;

class LoginVerifyCodeListener implements View.OnClickListener {
	final Login login;
	
	LoginVerifyCodeListener(Login loginValue) {
		login = loginValue;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(login, GetverifycodeActivity.class);
		login.startActivityForResult(intent, 10);
	}
}
