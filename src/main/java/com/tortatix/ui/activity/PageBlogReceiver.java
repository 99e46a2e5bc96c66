/*
 * Receives profile-update and blog-deletion broadcasts for MyPage: it reloads user info on the
 * user's own page and drops a deleted blog from the photo grid.
 */
package com.tortatix.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tortatix.bean.PhotoTextInfo;

public class PageBlogReceiver extends BroadcastReceiver {
	final MyPage page;
	
	public PageBlogReceiver(final MyPage page) {
		this.page = page;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("MSG_android.intent.action.UPDATEUSRINFO")) {
			if (page.isSelfPage) {
				page.loadUserInfo();
			}
		} else if (action.equals("MSG_android.intent.action.DELBLOGSUCCESS")) {
			Log.d("MyPage", "del blog msg");
			// A missing blogid extra yields 0, so only a blog whose id is 0 would then match.
			int blogid = intent.getIntExtra("blogid", 0);
			for (int i = 0; i < page.photoList.size(); i++) {
				PhotoTextInfo info = (PhotoTextInfo) page.photoList.get(i);
				if (info.getBlogId() == blogid) {
					Log.d("MyPage", "del blog: " + blogid);
					// Only the first match is removed; the break also ends the loop before the
					// shifted indices could skip an entry.
					page.photoList.remove(i);
					break;
				}
			}
			
			// Runs even when nothing matched, redrawing the grid from the unchanged list.
			page.photoAdapter.setThumbs(page.photoList);
		}
	}
}
