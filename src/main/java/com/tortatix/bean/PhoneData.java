/*
 * Serializable holder for a phone number string, exposed through a getter and setter without
 * format checks.
 */
package com.tortatix.bean;

import java.io.Serializable;

public class PhoneData implements Serializable{
	private static final long serialVersionUID = -300855196489183170L;
	private String phonenum;
	private String sign;
	public String getPhonenum() {
		return phonenum;
	}
	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}
}
