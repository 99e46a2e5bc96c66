/*
 * Keeps the like, view and comment counts in SquareFragment's item list in step with broadcasts.
 * Each broadcast carries a blog ID and a count. The first item with that ID gets the count that
 * matches the action. The whole list is then handed to the adapter again so the grid redraws.
 */
package com.tortatix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortatix.bean.PhotoTextInfo;

public class SquareCountReceiver extends BroadcastReceiver {
	final SquareFragment fragment;
	
	public SquareCountReceiver(SquareFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 广播类型
		String action = intent.getAction();
		// 博文ID
		int blogId = intent.getIntExtra("blogid", 0);
		// 赞、浏览或评论的次数
		int count = intent.getIntExtra("count", 0);
		// 通过ID查找刷新数据
		for (int i = 0; i < fragment.items.size(); i++) {
			// Missing extras default to 0, so a broadcast without blogid matches only an item
			// whose ID is 0. An unknown action matches no branch, and the loop moves on.
			if (((PhotoTextInfo) fragment.items.get(i)).getBlogId() == blogId) {
				if (action.equals("MSG_android.intent.action.UPDATERELIKECOUNT")) {
					// 更新赞的数量
					(((PhotoTextInfo) fragment.items.get(i))).setLikeCount(count);
					break;
				} else if (action.equals("MSG_android.intent.action.UPDATEREVIEWCOUNT")) {
					// 更新浏览数量
					(((PhotoTextInfo) fragment.items.get(i))).setViewCount(count);
					break;
				} else if (action.equals("MSG_android.intent.action.UPDATERECOMMENTCOUNT")) {
					(((PhotoTextInfo) fragment.items.get(i))).setCommentCount(count);
					break;
				}
			}
		}
		// 刷新界面的相关数量
		fragment.adapter.setPhotos(fragment.items);
	}
}
