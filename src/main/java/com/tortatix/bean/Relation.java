/*
 * Holds a friend's id and the memo name given to that friend, with plain accessors and no checks.
 */
package com.tortatix.bean;

/**
 * 用户关系信息
 * 
 */
public class Relation extends ResData {

	/** 好友ID */
	private int friendId;
	/** 备注名 */
	private String memoName;

	public int getFriendId() {
		return friendId;
	}

	public String getMemoName() {
		return memoName;
	}

	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}

	public void setMemoName(String memoName) {
		this.memoName = memoName;
	}

}
