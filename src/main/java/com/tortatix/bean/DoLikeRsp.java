/*
 * Carries the like count alongside ResData's code and message.
 */
package com.tortatix.bean;

/**
 * 点赞结果
 */
public class DoLikeRsp extends ResData {

	private int likeCount;

	public int getLikeCount() {
		return likeCount;
	}
}
