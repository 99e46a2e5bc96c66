/*
 * Maps the checked radio button to genderType: 1 for maleRadio, 2 for femaleRadio and 1 for any
 * other id, so genderType always holds 1 or 2 after a change.
 */
package com.tortatix.ui;

import android.widget.RadioGroup;

class RegisterGenderListener implements RadioGroup.OnCheckedChangeListener {
	final Register register;

	RegisterGenderListener(Register userRegister) {
		this.register = userRegister;
	}

	public void onCheckedChanged(RadioGroup arg0,
			 int arg1) {
		if (arg1 == this.register.maleRadio.getId()) {
			this.register.genderType = 1;// 男
		} else if (arg1 == this.register.femaleRadio.getId()) {
			this.register.genderType = 2;// 女
		} else {// 默认情况不应当存在此情况
			this.register.genderType = 1;
		}
	}
}
