/*
 * Records one recharge: the amount, the user, a local id and number, two order identifiers tied to
 * the receiving party, status and type codes, and the success and update times as strings. Values
 * pass through unchanged, and no status transitions are enforced in this class.
 */
package com.tortatix.bean;

/**
 * 充值
 * 
 */
public class RechargeData extends ResData {

	/** 充值金额 */
	private float money;
	/** 接受方订单号 */
	private String orderId;
	/** 充值ID */
	private int rechargeId;
	/** 充值编号 */
	private String rechargeNo;
	/** 充值状态 1 新建; 2 待支付; 3 成功; 4 失败 */
	private int rechargeStatus;
	/** 充值类型 1 md支付;2 支付宝支付 */
	private int rechargeType;
	/** 接收方返回交易号 */
	private String serverOrderId;
	/** 交易成功时间 */
	private String successDate;
	/** 状态更新时间 */
	private String updateDate;
	/** 用户ID */
	private int userId;

	/**
	 * Money is a float and holds about seven significant digits, so an amount like 0.1 is stored
	 * as the nearest binary fraction. Round before showing or comparing it.
	 */
	public float getMoney() {
		return money;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getRechargeId() {
		return rechargeId;
	}

	public String getRechargeNo() {
		return rechargeNo;
	}

	public int getRechargeStatus() {
		return rechargeStatus;
	}

	public int getRechargeType() {
		return rechargeType;
	}

	public String getServerOrderId() {
		return serverOrderId;
	}

	public String getSuccessDate() {
		return successDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public int getUserId() {
		return userId;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setRechargeId(int rechargeId) {
		this.rechargeId = rechargeId;
	}

	public void setRechargeNo(String rechargeNo) {
		this.rechargeNo = rechargeNo;
	}

	/**
	 * Any int is accepted. Nothing here limits the value to the listed status codes 1 to 4, and
	 * setRechargeType likewise accepts any type code.
	 */
	public void setRechargeStatus(int rechargeStatus) {
		this.rechargeStatus = rechargeStatus;
	}

	public void setRechargeType(int rechargeType) {
		this.rechargeType = rechargeType;
	}

	public void setServerOrderId(String serverOrderId) {
		this.serverOrderId = serverOrderId;
	}

	public void setSuccessDate(String successDate) {
		this.successDate = successDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
