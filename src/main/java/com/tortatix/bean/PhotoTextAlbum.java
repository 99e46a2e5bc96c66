/*
 * Paged answer that also carries ResData's code and message; its fields are exposed only through
 * getters.
 */
package com.tortatix.bean;

/**
 * 博文列表: one page of entities and the total count.
 */
public class PhotoTextAlbum extends ResData {

	private PhotoTextInfo[] entities;
	private int totalRecords;

	public PhotoTextInfo[] getEntities() {
		return entities;
	}

	public int getTotalRecords() {
		return totalRecords;
	}
}
