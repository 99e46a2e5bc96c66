/*
 * Holds one user's profile, social counters, account and payout details, calling credentials and
 * status flags as a mutable bean that extends ResData and can be serialized. Every method only
 * reads or writes one field, with no validation, conversion or cross-field update, so callers keep
 * related fields such as sex and gender consistent themselves. Until a setter runs, ints and
 * floats read as 0, booleans as false and strings as null.
 */
package com.tortatix.bean;

import java.io.Serializable;

public class WMUserInfo extends ResData implements Serializable {

	/**
	 * Fixed so serialized copies stay readable after compatible edits to the fields; changing this
	 * number makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -222127980396088493L;

    /**
     * Neither token nor sipPassword is transient, so default Java serialization writes both out
     * with the rest of the object.
     */
    private String token;
    private String phoneNo;
    private int userId;
    private String userName;
    
    /**
     * Each boolean flag here is independent; no setter changes another flag, so isOnLine, isOnDial
     * and isZhuBo can hold any combination.
     */
    private boolean isOnLine;
    private int wealth;
    private int emotion;
    
    private String httpAvatar;
    
    private String httpCover;
    
    private int age;
    /**
     * sex and gender are separate ints with separate accessors; setting one leaves the other at
     * its earlier value, and nothing in this class maps the numbers of one onto the other.
     */
    private int sex;
    private String nickName;
    
    private String birthday;

    private String sipUserName;
    private String sipPassword;
    
    private String intro;

    private String city;
	private int gender;
    
    /**
     * Only a stored flag: setGender and setSex never touch it, so it keeps its value until
     * setChangedGender is called.
     */
    private boolean isChangedGender;
    
    private int followerCount;
    private int friendCount;
    
    private int viewCount;

    private int rateGrade;
    private int wealthGrade;
    
    private String profession;
    private String realName;
    
    private int blogCount;

    private String signature;
    
    /**
     * Stored as binary float with about seven significant digits, so a value such as 0.1 is held
     * only approximately and adding many amounts can drift from the exact decimal total.
     */
    private float accountBalance;
    private int rate;
    private float price;
    
    private int leftCallTime;
    private String cardNo;
    private String aliPay;
    private int payType;
    
    private String province;
    
    private String like;
    private String unLike;
    
    /**
     * Stored and returned as given; this class attaches no meaning to its values.
     */
    private int relation;
    
    /**
     * tortaTixId and userId are independent; neither is filled from the other.
     */
    private int tortaTixId;
    
    private String httpRecord;
    
    private int callDuration;
    private String memoName;
    
    private boolean isOnDial;
    private boolean isZhuBo;

    

    public float getAccountBalance() {
        return accountBalance;
    }

    public int getAge() {
        return age;
    }

    public String getAliPay() {
        return aliPay;
    }

    /**
     * This getter and several others (city, gender, nickName, phoneNo, token, userId, userName and
     * their setters) are final, so a subclass cannot override them, while the remaining accessors
     * can be overridden.
     */
    public final String getBirthday() {
        return birthday;
    }

    public int getBlogCount() {
        return blogCount;
    }

    public int getCallDuration() {
        return callDuration;
    }

    public String getCardNo() {
        return cardNo;
    }

    public final String getCity() {
        return city;
    }

    public int getEmotion() {
        return emotion;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public final int getGender() {
        return gender;
    }

    public String getHttpAvatar() {
        return httpAvatar;
    }

    public String getHttpCover() {
        return httpCover;
    }

    public String getHttpRecord() {
        return httpRecord;
    }

    public final String getIntro() {
        return intro;
    }

    public int getLeftCallTime() {
        return leftCallTime;
    }

    public final String getLike() {
        return like;
    }

    public final String getMemoName() {
        return memoName;
    }

    public final String getNickName() {
        return nickName;
    }

    public int getPayType() {
        return payType;
    }

    public final String getPhoneNo() {
        return phoneNo;
    }

    public float getPrice() {
        return price;
    }

    public String getProfession() {
        return profession;
    }

    public String getProvince() {
        return province;
    }

    public int getRate() {
        return rate;
    }

    public int getRateGrade() {
        return rateGrade;
    }

    public String getRealName() {
        return realName;
    }

    public int getRelation() {
        return relation;
    }

    public final int getSex() {
        return sex;
    }

    public final String getSignature() {
        return signature;
    }

    public final String getSipPassword() {
        return sipPassword;
    }

    public final String getSipUserName() {
        return sipUserName;
    }

    public final String getToken() {
        return token;
    }

    public final String getUnLike() {
        return unLike;
    }

    public final int getUserId() {
        return userId;
    }

    public final String getUserName() {
        return userName;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getTortaTixId() {
        return tortaTixId;
    }

    public int getWealth() {
        return wealth;
    }

    public int getWealthGrade() {
        return wealthGrade;
    }

    /**
     * For boolean fields the setter drops the field's is prefix, so this flag is written through
     * setChangedGender and read through isChangedGender.
     */
    public boolean isChangedGender() {
		return isChangedGender;
	}

	public boolean isOnDial() {
        return isOnDial;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public boolean isZhuBo() {
        return isZhuBo;
    }

    /**
     * Stores the value unchanged; a negative or NaN balance is not rejected.
     */
    public void setAccountBalance(float accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBlogCount(int blogCount) {
        this.blogCount = blogCount;
    }

    /**
     * No unit conversion happens; callDuration and leftCallTime return exactly the numbers last
     * set.
     */
    public void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setChangedGender(boolean isChangedGender) {
		this.isChangedGender = isChangedGender;
	}

	public final void setCity(String city) {
        this.city = city;
    }

    public void setEmotion(int emotion) {
        this.emotion = emotion;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public void setHttpAvatar(String httpAvatar) {
        this.httpAvatar = httpAvatar;
    }

    public void setHttpCover(String httpCover) {
        this.httpCover = httpCover;
    }

    public void setHttpRecord(String httpRecord) {
        this.httpRecord = httpRecord;
    }

    public final void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLeftCallTime(int leftCallTime) {
        this.leftCallTime = leftCallTime;
    }

    public final void setLike(String like) {
        this.like = like;
    }

    public final void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Setting this flag does not change isOnLine, even though both describe the user's current
     * state.
     */
    public void setOnDial(boolean isOnDial) {
        this.isOnDial = isOnDial;
    }

    public void setOnLine(boolean isOnLine) {
        this.isOnLine = isOnLine;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public final void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRateGrade(int rateGrade) {
        this.rateGrade = rateGrade;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    public final void setSipPassword(String sipPassword) {
        this.sipPassword = sipPassword;
    }

    public final void setSipUserName(String sipUserName) {
        this.sipUserName = sipUserName;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUnLike(String unLike) {
        this.unLike = unLike;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setTortaTixId(int tortaTixId) {
        this.tortaTixId = tortaTixId;
    }

    public void setWealth(int wealth) {
        this.wealth = wealth;
    }

    public void setWealthGrade(int wealthGrade) {
        this.wealthGrade = wealthGrade;
    }

    public void setZhuBo(boolean isZhuBo) {
        this.isZhuBo = isZhuBo;
    }

}
