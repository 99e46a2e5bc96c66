/*
 * Paged answer carrying ResData's code and message, with fields exposed only through getters.
 */
package com.tortatix.bean;

/**
 * 用户列表: one page of entities and the total count.
 */
public class WMUserInfoPackage extends ResData {

	private WMUserInfo[] entities;
	private int totalRecords;

	public WMUserInfo[] getEntities() {
		return entities;
	}

	public int getTotalRecords() {
		return totalRecords;
	}
}
