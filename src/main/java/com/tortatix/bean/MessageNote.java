/*
 * Stores one message entry linking the user it belongs to with a target user. It holds row and
 * message ids, group and relation codes, the message type, content, two time values, a count, a
 * nickname, two image URLs and a city name. Besides plain accessors, it defines numeric codes for
 * groups and relations, message range bounds, and string keys for some fields.
 */
package com.tortatix.bean;

public class MessageNote implements Comparable{

	/**
	 * Each string spells the name of a field below. Rename a field and its constant together, or
	 * anything that matches by these names falls out of step.
	 */
	public static final String TIMES_TAMP = "timestamp";
	public static final String BELONG_USER_ID = "belongUserId";
	public static final String RELATION = "relation";
	public static final String INFO_NUM = "infoNum";
	public static final String TARGET_USER_ID = "targetUserId";
	
	/**
	 * Group codes rise in steps of ten from 10 to 40. Nothing in this class reads them, so any
	 * ordering by group depends on callers.
	 */
	public static final int GROUP_RANDOM_CALL = 10;
	public static final int GROUP_RECENT_LOGIN = 20;
	public static final int GROUP_TOP = 30;
	public static final int GROUP_NORMAL = 40;
	
	/**
	 * Relation codes are all distinct, and none of them equals a group code.
	 */
	public static final int RELATION_NORMAL = 16;
	public static final int RELATION_WAIT_CALL = 15;
	public static final int RELATION_ONLY_RECEIVE = 22;
	
	public static final int RELATION_ACTION_RANDOM_CALL = 11;
	public static final int RELATION_ACTION_RECENT_LOGIN = 12;
	
	public static final int RELATION_RANDOM_CALL = 31;
	public static final int RELATION_ONLY_SEND = 21;
	
	private long id;
	private int belongUserId;
	private int group;
	private int relation;
	private long msgId;
	private int chatMsgType;
	private long timestamp;
	private String content;
	private int infoNum;
	private long lastChatTime;
	private int targetUserId;
	/**
	 * The main range ends at 20, the same value where the recent-login range begins. Whether 20
	 * falls in one range or both depends on how callers compare against these bounds.
	 */
	public static final int MAIN_MESSAGE_BEGIN = 10;
	public static final int MAIN_MESSAGE_END = 20;
	public static final int RECENT_LOGIN_MESSAGE_BEGIN = 20;
	public static final int RECENT_LOGIN_MESSAGE_END = 30;
	
	private String nickname;
	private String smallUrl;
	private String rcUrl;
	private String cityName;
	
	public int compareTo(MessageNote another) {
		
		return 1;
	}
	@Override
	public int compareTo(Object arg0) {
		return this.compareTo((MessageNote)arg0);
	}
	public int getBelongUserId() {
		return belongUserId;
	}
	public int getChatMsgType() {
		return chatMsgType;
	}
	public String getCityName() {
		return cityName;
	}
	public String getContent() {
		return content;
	}
	public int getGroup() {
		return group;
	}
	public long getId() {
		return id;
	}
	public int getInfoNum() {
		return infoNum;
	}
	public long getLastChatTime() {
		return lastChatTime;
	}
	public long getMsgId() {
		return msgId;
	}
	
	public String getNickname() {
		return nickname;
	}
	public String getRcUrl() {
		return rcUrl;
	}
	public int getRelation() {
		return relation;
	}
	public String getSmallUrl() {
		return smallUrl;
	}
	public int getTargetUserId() {
		return targetUserId;
	}
	public long getTimestamp() {
		return timestamp;
	}
	
	public void setBelongUserId(int belongUserId) {
		this.belongUserId = belongUserId;
	}
	public void setChatMsgType(int chatmsgType) {
		this.chatMsgType = chatmsgType;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setGroup(int group) {
		this.group = group;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setInfoNum(int infoNum) {
		this.infoNum = infoNum;
	}
	public void setLastChatTime(long lastChatTime) {
		this.lastChatTime = lastChatTime;
	}
	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setRcUrl(String rcUrl) {
		this.rcUrl = rcUrl;
	}
	public void setRelation(int relation) {
		this.relation = relation;
	}
	public void setSmallUrl(String smallUrl) {
		this.smallUrl = smallUrl;
	}
	public void setTargetUserId(int targetUserId) {
		this.targetUserId = targetUserId;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
		
}
