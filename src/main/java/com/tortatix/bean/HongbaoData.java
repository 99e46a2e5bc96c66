/*
 * Carries the state of one shared red packet: its id, the pool totals and amounts won, counts of
 * joins, winners and views, two status flags, the server and start times as strings, and the
 * winners ranking in a WinHongbaoUserArray. All members are paired getters and setters with no
 * validation or derived values. Each total is stored as received; none is computed from the winner
 * list.
 */
package com.tortatix.bean;

/**
 * 拼手气红包分享需要的信息类
 * 
 */

public class HongbaoData extends ResData {

	private String deviceId;
	/** 手气大开已经参与次数 */
	private int joinCount;
	/**
	 * Kept as a string, like startData and serverDate. Its format is whatever the setter received,
	 * and nothing in this class parses or compares these strings.
	 */
	private String joinData;
	/** 红包gid */
	private int moneyId;
	/** 积分不足状态 */
	private int moneyStatus;
	/** 时间戳 服务器时间 */
	private String serverDate;
	/** 手气大开开始时间 */
	private String startData;
	/** 手气源红包抢到的人数 */
	private int successCount;
	/** 手气源红包抢到人数 新的黑名单外的参与人 */
	private int successCountNew;
	/** 手气源红包抢到的金额 */
	private float successMoney;
	/** 所有手气源红包中抢到的资金池 */
	private float successSum;
	/** 手气源红包中抢到的金额新的黑名单外的 */
	private float successSumNew;
	/** 总资金池 */
	private float sum;
	/** 用户id */
	private int userId;
	/** 用户积分不足标志0充足1不足 */
	private int userMoneyStatus;
	/** 手气排行榜数组 */
	private WinHongbaoUserArray users;
	/** 红包浏览数 */
	private int viewCount;

	public String getDeviceId() {
		return deviceId;
	}

	public int getJoinCount() {
		return joinCount;
	}

	public String getJoinData() {
		return joinData;
	}

	public int getMoneyId() {
		return moneyId;
	}

	public int getMoneyStatus() {
		return moneyStatus;
	}

	public String getServerDate() {
		return serverDate;
	}

	public String getStartData() {
		return startData;
	}

	public int getSuccessCount() {
		return successCount;
	}

	public int getSuccessCountNew() {
		return successCountNew;
	}

	/**
	 * Amounts here are float, which holds about seven significant decimal digits, so a value such
	 * as 0.1 is stored as the nearest binary fraction. Round before display or equality checks.
	 */
	public float getSuccessMoney() {
		return successMoney;
	}

	public float getSuccessSum() {
		return successSum;
	}

	public float getSuccessSumNew() {
		return successSumNew;
	}

	public float getSum() {
		return sum;
	}

	public int getUserId() {
		return userId;
	}

	public int getUserMoneyStatus() {
		return userMoneyStatus;
	}

	/**
	 * Returns the same array object that setUsers stored, not a copy, so changing its contents
	 * also changes the ranking seen through this object.
	 */
	public WinHongbaoUserArray getUsers() {
		return users;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setJoinCount(int joinCount) {
		this.joinCount = joinCount;
	}

	public void setJoinData(String joinData) {
		this.joinData = joinData;
	}

	public void setMoneyId(int moneyId) {
		this.moneyId = moneyId;
	}

	public void setMoneyStatus(int moneyStatus) {
		this.moneyStatus = moneyStatus;
	}

	public void setServerDate(String serverDate) {
		this.serverDate = serverDate;
	}

	public void setStartData(String startData) {
		this.startData = startData;
	}

	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}

	public void setSuccessCountNew(int successCountNew) {
		this.successCountNew = successCountNew;
	}

	public void setSuccessMoney(float successMoney) {
		this.successMoney = successMoney;
	}

	public void setSuccessSum(float successSum) {
		this.successSum = successSum;
	}

	public void setSuccessSumNew(float successSumNew) {
		this.successSumNew = successSumNew;
	}

	public void setSum(float sum) {
		this.sum = sum;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserMoneyStatus(int userMoneyStatus) {
		this.userMoneyStatus = userMoneyStatus;
	}

	public void setUsers(WinHongbaoUserArray users) {
		this.users = users;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}
}
