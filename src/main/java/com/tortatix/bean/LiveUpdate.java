/*
 * Carries one status post for display: counts of comments, likes and reads, the text, one image
 * reference and the poster's nickname, all as plain fields with no checks.
 */
package com.tortatix.bean;

import java.io.Serializable;

/**
 * 最新状态
 * 
 */
public class LiveUpdate extends ResData implements Serializable {

	/**
	 * Keep this serialization id unchanged. Instances serialized earlier read back only while the
	 * value matches; a different value makes deserialization fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 7115429621311812882L;

	/** 评论数 */
	private int comment;
	/** 内容 */
	private String content;
	/** 图片 */
	private String image;
	/** 昵称 */
	private String nickname;
	/** 点赞次数 */
	private int praise;
	/** 浏览次数 */
	private int read;

	public int getComment() {
		return comment;
	}

	public String getContent() {
		return content;
	}

	public String getImage() {
		return image;
	}

	public String getNickname() {
		return nickname;
	}

	public int getPraise() {
		return praise;
	}

	public int getRead() {
		return read;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public void setRead(int read) {
		this.read = read;
	}

}
