/*
 * Handles registration results on the thread of register.handler. A failure shows a toast built
 * from a ResData (GET_FAIL) or a String (GET_ERROR) carried in msg.obj, then dismisses the
 * progress dialog. A success stores the returned user and switches phoneNumber and passwordValue
 * to the SIP credentials. It also sets quitting so RegisterReceiver can finish the flow, saves the
 * account and arms a 30-second RegisterQuitTask.
 */
package com.tortatix.ui;

import com.tortatix.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.ResData;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.utils.ConstantWhat;

class RegisterHandler extends Handler {
	final Register register;

	RegisterHandler(Register userRegister) {
		this.register = userRegister;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ConstantWhat.GET_FAIL: // 注册失败
			ResData errorData = (ResData) msg.obj;
			Toast.makeText(this.register.context,
					errorData.getMessage(), Toast.LENGTH_SHORT).show();
			this.register.dismissProgress();
			break;
		case ConstantWhat.GET_ERROR: // 注册失败
			String error = (String) msg.obj;
			Toast.makeText(this.register.context, error, Toast.LENGTH_SHORT)
					.show();
			this.register.dismissProgress();
			break;
		case ConstantWhat.GET_LOGIN_SUCCESS:
			this.register.userInfo = (WMUserInfo) msg.obj;
			// These overwrite the values entered on the form before saveAccount runs.
			this.register.phoneNumber = this.register.userInfo
					.getSipUserName();// 取注册接口返回的用户名，密码分别作为登录Sip账号密码
			this.register.passwordValue = this.register.userInfo
					.getSipPassword();
			((WMApplication) this.register.getApplication())
					.saveUserInfo(this.register.userInfo);

			this.register.quitting = true;
			this.register.saveAccount();

			// 如果sip注册超过一定时间，将发送提示信息退出
			if (this.register.quitTimer != null) {
				// The progress dialog stays up on success; it is dismissed here only when the quit
				// task's timeout message arrives.
				this.register.quitTimer.schedule(new RegisterQuitTask(
						register), 30000);
			}
			break;
		case ConstantWhat.GET_VERFYCODE_SUCCESS:
			this.register.dismissProgress();
			Toast.makeText(this.register.context, "验证码已发送", Toast.LENGTH_LONG)
					.show();
			break;
		case ConstantWhat.REG_SIP_SERVER_TIMEOUT:
			Toast.makeText(this.register.context,
					R.string.register_fail_prompt, Toast.LENGTH_SHORT).show();
			this.register.dismissProgress();// SIP注册超时处理
		}
	}
}
