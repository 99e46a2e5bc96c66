/*
 * Write-only holder for a registration submission: it has setters but no getters, and unlike the
 * answer types it does not extend ResData.
 */
package com.tortatix.bean;

/**
 * 注册提交的数据
 */
public class RegPackage {

	private String phoneNo;
	private int gender;
	private String msgCode;
	private String password;

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
