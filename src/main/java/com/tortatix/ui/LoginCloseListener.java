/*
 * Closes the Login screen by finishing its activity when the close control is clicked.
 */
package com.tortatix.ui;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {
	final Login login;
	
	LoginCloseListener(Login loginValue) {
		login = loginValue;
	}

	@Override
	public void onClick(View v) {
		login.finish();
	}
}
