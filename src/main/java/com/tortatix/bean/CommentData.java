/*
 * Carries one comment as plain data: the blog entry it belongs to, its own id and text, when it
 * was made, and the commenter's id, nickname and avatar URL. Every accessor only reads or writes
 * its field, with no checks.
 */
package com.tortatix.bean;

/**
 * 评论(如奉献、故事、日聊等评论)
 * 
 */
public class CommentData extends ResData {

	/** 日志ID */
	private int blogId;
	/** 内容 */
	private String body;
	/** 评论ID */
	private int commentId;
	/** 评论时间 */
	private String createDate;
	/** 评论人头像Url */
	private String httpAvatar;
	/** 评论人昵称 */
	private String nickName;
	/** 评论人ID */
	private int userId;

	public int getBlogId() {
		return blogId;
	}

	public String getBody() {
		return body;
	}

	public int getCommentId() {
		return commentId;
	}

	/**
	 * Returns the date string exactly as it was set. Nothing here parses it or checks its format,
	 * so callers that need a time value must parse it themselves.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public String getHttpAvatar() {
		return httpAvatar;
	}

	public String getNickName() {
		return nickName;
	}

	public int getUserId() {
		return userId;
	}

	public void setBlogId(int blogId) {
		this.blogId = blogId;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setHttpAvatar(String httpAvatar) {
		this.httpAvatar = httpAvatar;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
