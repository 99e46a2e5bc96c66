/*
 * Two int codes, 0 and 1, that tag results of the QQ login flow.
 */
package com.tortatix.utils;

public class MessageConstants {

	/*
	 * QQ登录获取用户信息处回传值
	 */
	public static final int QQ_GET_USERINFO = 0;

	/*
	 * QQ登录错误时回传值
	 */
	public static final int QQ_AUTH_FAIL = 1;

}
