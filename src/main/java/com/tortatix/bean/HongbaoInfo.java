/*
 * Holds one row of a red-packet winners ranking: the amount won, the user's avatar URL and
 * nickname, and a creation time kept as an unparsed string. The amount is an int, unlike the float
 * amounts in HongbaoData, so it cannot hold fractions.
 */
package com.tortatix.bean;

/**
 * 拼手气红包排行榜的用户信息
 * 
 */
public class HongbaoInfo extends ResData {

	/** 抢到的钱包数 */
	private int amount;
	/** 用户头像 */
	private String httpAvatar;
	/** 用户昵称 */
	private String nickName;
	/** 创建时间 */
	private String time;

	public int getAmount() {
		return amount;
	}

	public String getHttpAvatar() {
		return httpAvatar;
	}

	public String getNickName() {
		return nickName;
	}

	public String getTime() {
		return time;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setHttpAvatar(String httpAvatar) {
		this.httpAvatar = httpAvatar;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
