/*
 * Pairs a recharge type code with a float amount, as plain accessors without range checks.
 */
package com.tortatix.bean;

public class RechargeInfo {
	
	private int rechargeType;
	
	private float money;

	public float getMoney() {
		return money;
	}

	public int getRechargeType() {
		return rechargeType;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public void setRechargeType(int rechargeType) {
		this.rechargeType = rechargeType;
	}

}
