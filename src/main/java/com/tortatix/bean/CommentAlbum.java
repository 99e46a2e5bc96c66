/*
 * Extends ResData, so a page arrives with the result code and message; its fields have no setters
 * here.
 */
package com.tortatix.bean;

/**
 * 评论列表: one page of entities and the total count.
 */
public class CommentAlbum extends ResData {

	private CommentData[] entities;
	private int totalRecords;

	public CommentData[] getEntities() {
		return entities;
	}

	public int getTotalRecords() {
		return totalRecords;
	}
}
