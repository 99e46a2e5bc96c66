package com.tortatix.bean;

/**
 * 个人余额信息
 * 
 */
public class BalanceInfoData {

}
