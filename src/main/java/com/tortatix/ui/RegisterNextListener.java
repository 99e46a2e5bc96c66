/*
 * Hands every click to a fresh RegisterSubmitListener built on the same Register screen, so both
 * buttons share one submit path.
 */
package com.tortatix.ui;

import android.view.View;

/**
 * The submit button: it registers, as RegisterSubmitListener does.
 */
class RegisterNextListener implements View.OnClickListener {
	final Register register;

	RegisterNextListener(Register userRegister) {
		this.register = userRegister;
	}

	public void onClick(View v) {
		new RegisterSubmitListener(this.register).onClick(v);
	}
}
