/*
 * Carries one photo-wall entry: the ids of the entry and its author, the text body, image and
 * avatar URLs, a creation date string, counts of comments, likes and views, an audit status, a
 * visibility code, one attached comment, and flags for deleted, liked and sticky. No
 * serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * members changes it, and older serialized copies then fail to read back.
 */
package com.tortatix.bean;

import java.io.Serializable;

/**
 * 照片墙日志信息
 * 
 */
public class PhotoTextInfo extends ResData implements Serializable {

	/** 日志状态 */
	private int auditStatus;
	/** 日志ID */
	private int blogId;
	/** 分享日志文字描述 */
	private String body;
	/** 用户创建的日志上面的 被评论的时候留下的评论 */
	private CommentAlbum comment;
	/** 此日志评论数量 */
	private int commentCount;
	/** 创建时间 */
	private String createDate;
	/** 日志评论数和点赞数左边的头像小图标 */
	private String httpAvatar;
	/** 分享照片url */
	private String httpImageUrl;
	/** 是否已删除 */
	private boolean isDeleted;
	/** 是否喜欢过 */
	private boolean isLiked;
	/** 是否变精华帖,标志 */
	private boolean isSticky;
	/** 找到的点赞数 */
	private int likeCount;
	/** 用户昵称 */
	private String nickName;
	/** relation关系--1所有人，2只有好友，3只有我可见。 */
	private int relation;
	/** 用户创建日志用户id */
	private int userId;
	/** 围观日志的人数 */
	private int viewCount;

	public int getAuditStatus() {
		return auditStatus;
	}

	public int getBlogId() {
		return blogId;
	}

	public String getBody() {
		return body;
	}

	/**
	 * Returns the stored CommentAlbum reference itself, so edits made through it show in this
	 * object. A non-null value serializes only if CommentAlbum is Serializable too.
	 */
	public CommentAlbum getComment() {
		return comment;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getHttpAvatar() {
		return httpAvatar;
	}

	public String getHttpImageUrl() {
		return httpImageUrl;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public String getNickName() {
		return nickName;
	}

	public int getRelation() {
		return relation;
	}

	public int getUserId() {
		return userId;
	}

	public int getViewCount() {
		return viewCount;
	}

	/**
	 * Boolean flags use the is/set bean form. The field isDeleted is exposed as the property
	 * "deleted" through isDeleted() and setDeleted(), and isLiked and isSticky follow the same
	 * pattern. Tools that find properties by accessor names therefore see "deleted", not
	 * "isDeleted".
	 */
	public boolean isDeleted() {
		return isDeleted;
	}

	public boolean isLiked() {
		return isLiked;
	}

	public boolean isSticky() {
		return isSticky;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setBlogId(int blogId) {
		this.blogId = blogId;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setComment(CommentAlbum comment) {
		this.comment = comment;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setHttpAvatar(String httpAvatar) {
		this.httpAvatar = httpAvatar;
	}

	public void setHttpImageUrl(String httpImageUrl) {
		this.httpImageUrl = httpImageUrl;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setLiked(boolean isLiked) {
		this.isLiked = isLiked;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

	public void setSticky(boolean isSticky) {
		this.isSticky = isSticky;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}
}
