/*
 * Answer listing the winners of a red packet: a flag for whether there are results, one page of
 * winners, and a total.
 */
package com.tortatix.bean;

import java.io.Serializable;

/**
 * 红包中奖用户列表
 */
public class WinHongbaoUserArray extends ResData {

	private boolean hasResults;
	private WinUserData[] entities;
	private int totalRecords;

	public boolean isHasResults() {
		return hasResults;
	}

	public WinUserData[] getEntities() {
		return entities;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	/**
	 * Must itself be Serializable, because serializing the outer object also serializes every
	 * element of entities.
	 */
	public static class WinUserData implements Serializable {
		private int userId;
		private String nickName;
		private float successMoney;
		private String joinDate;

		public int getUserId() {
			return userId;
		}

		public String getNickName() {
			return nickName;
		}

		public float getSuccessMoney() {
			return successMoney;
		}

		public String getJoinDate() {
			return joinDate;
		}
	}
}
