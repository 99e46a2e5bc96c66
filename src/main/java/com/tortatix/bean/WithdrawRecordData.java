/*
 * Paged answer carrying ResData's code and message, with fields exposed only through getters.
 */
package com.tortatix.bean;

/**
 * 提现记录列表: one page of entities and the total count.
 */
public class WithdrawRecordData extends ResData {

	private WithdrawData[] entities;
	private int totalRecords;

	public WithdrawData[] getEntities() {
		return entities;
	}

	public int getTotalRecords() {
		return totalRecords;
	}
}
