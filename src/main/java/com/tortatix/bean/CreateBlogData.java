/*
 * Holds the result of creating an entry: the new id and its body text, read and written without
 * checks.
 */
package com.tortatix.bean;

/**
 * 创建相册返回值
 * 
 */
public class CreateBlogData extends ResData {

	/** 相册ID */
	private int blogId;
	/** 内容 */
	private String body;

	public int getBlogId() {
		return blogId;
	}

	public String getBody() {
		return body;
	}

	public void setBlogId(int blogId) {
		this.blogId = blogId;
	}

	public void setBody(String body) {
		this.body = body;
	}

}
