/*
 * Validates the form and starts registration. The code must be exactly 5 characters and the
 * password 6 to 20 characters inclusive, so a 5-character password is rejected and a 6-character
 * one passes. Only when every check passes is the progress dialog shown and a RegPackage handed to
 * RegisterThread, whose results come back through register.handler.
 */
package com.tortatix.ui;

import com.tortatix.R;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tortatix.bean.RegPackage;
import com.tortatix.ui.async.RegisterThread;

class RegisterSubmitListener implements View.OnClickListener {
	final Register register;

	RegisterSubmitListener(Register userRegister) {
		this.register = userRegister;
	}

	public void onClick(View v) {
		InputMethodManager inputMethodManager = (InputMethodManager) this.register
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (inputMethodManager.isActive()) {
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}

		this.register.verifyCode = this.register.codeInput.getText().toString();
		this.register.passwordValue = this.register.passwordInput.getText()
				.toString();

		if (("".equals(this.register.verifyCode) || ("".equals(this.register.passwordValue)))) {
			Toast.makeText(this.register.context,
					R.string.user_info_empty_prompt, Toast.LENGTH_SHORT).show();
		} else if (this.register.verifyCode.length() != 5) {
			Toast.makeText(this.register.context,
					R.string.register_phone_code_prompt, Toast.LENGTH_SHORT)
					.show();
		} else if ((this.register.passwordValue.length() > 20)
				|| (this.register.passwordValue.length() < 6)) {
			Toast.makeText(this.register.context,
					2131034492,
					Toast.LENGTH_SHORT).show();
		} else {
			// 提交提示dialog
			this.register.showProgress("注册中，请稍候...");
			RegPackage rp = new RegPackage();
			rp.setPhoneNo(this.register.phoneNumber);
			// genderType is set by RegisterGenderListener when a gender radio button is checked.
			rp.setGender(this.register.genderType);
			rp.setMsgCode(this.register.verifyCode);
			rp.setPassword(this.register.passwordValue);

			new RegisterThread().startRegister(rp, this.register.handler);
		}
	}
}
