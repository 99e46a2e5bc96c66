/*
 * Holds one withdrawal record, with requested and real amounts, payout account and type, order and
 * withdrawal ids, a status code and creation and update times, as a mutable bean extending
 * ResData. Every method only reads or writes one field; unset values read as 0 or null.
 */
package com.tortatix.bean;

public class WithdrawData extends ResData {

    /**
     * Dates stay strings exactly as set, with no parsing or format check, so sorting or comparing
     * them depends on their text form.
     */
    private String createDate;
    private float money;
    private String orderId;
    private String payNo;
    private int payType;
    /**
     * Not derived from money; whatever difference exists between the two amounts is whatever the
     * caller stored.
     */
    private float realMoney;
    private String updateDate;
    private int userId;
    private int withdrawId;
    /**
     * A bare int code; this class gives its values no meaning and accepts any number.
     */
    private int withdrawStatus;


    public String getCreateDate() {
        return createDate;
    }

    public float getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayNo() {
        return payNo;
    }

    public int getPayType() {
        return payType;
    }

    public float getRealMoney() {
        return realMoney;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public int getUserId() {
        return userId;
    }

    public int getWithdrawId() {
        return withdrawId;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRealMoney(float realMoney) {
        this.realMoney = realMoney;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWithdrawId(int withdrawId) {
        this.withdrawId = withdrawId;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

}
