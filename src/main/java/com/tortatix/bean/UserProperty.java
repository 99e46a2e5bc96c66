/*
 * Request parameters for a user search, set through setters and never read in this class.
 */
package com.tortatix.bean;

/**
 * 用户搜索条件
 */
public class UserProperty {

	private int pageIndex;
	private int pageSize;
	private int gender;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}
}
