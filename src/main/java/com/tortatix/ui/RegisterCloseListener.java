/*
 * Finishes Register when its close control is clicked.
 */
package com.tortatix.ui;

import android.view.View;

class RegisterCloseListener implements View.OnClickListener {
	final Register register;

	RegisterCloseListener(Register userRegister) {
		this.register = userRegister;
	}

	public void onClick(View arg0) {
		this.register.finish();
	}
}
