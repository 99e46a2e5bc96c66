/*
 * Holds a withdrawal's amount, payout account number and payout type as a bean extending ResData;
 * each method only reads or writes one field, with no checks.
 */
package com.tortatix.bean;

public class WithdrawInfo extends ResData {

    private float money;
    private String payNo;
    private int payType;

    public float getMoney() {
        return money;
    }

    public String getPayNo() {
        return payNo;
    }

    public int getPayType() {
        return payType;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

}
