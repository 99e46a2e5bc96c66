/*
 * Applies results of MyPage's background requests on the UI thread: cover changes, follow-relation
 * updates, the user query and pages of photo posts. Every message is first checked for a token
 * error code, which logs out and skips the rest. Later photo pages append to photoList, which the
 * grid, the blog receiver and the click listener all read.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tortatix.R;
import com.tortatix.adapter.PhotoThumbAdapter;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.PhotoTextAlbum;
import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.utils.ConstantWhat;

import java.util.ArrayList;
import java.util.Arrays;

class PageHandler extends Handler {
	final MyPage page;
	
	PageHandler(final MyPage page) {
		this.page = page;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// getData() returns an empty Bundle when none was set, so messages without an errorcode
		// read 0 here.
		Bundle b = msg.getData();
		int err = b.getInt("errorcode");
		// error codes 102..104 force a logout
		if (err >= ConstantWhat.TOKEN_NULL && err <= ConstantWhat.TOKEN_EXPIRED) {
			WMApplication app = (WMApplication) page.context
					.getApplicationContext();
			app.forceLogout();
		} else {
			switch (msg.what) {
			// request failures
			case ConstantWhat.GET_FAIL:
			case ConstantWhat.POST_RELATION_FAIL:
			case ConstantWhat.POST_RELATION_ERROR:
			case ConstantWhat.QUERY_FAIL:
			case ConstantWhat.QUERY_ERROR:
				Log.d("MyPage", "fail");
				break;
			case 32:
				// Code 32 carries a WMUserInfo in obj; its cover URL is both displayed and stored
				// on the application.
				WMUserInfo coverInfo = (WMUserInfo) msg.obj;
				((WMApplication) page.getApplication()).displayImage(
						coverInfo.getHttpCover(), page.coverView);
				((WMApplication) page.getApplication()).setHttpCover(coverInfo.getHttpCover());
				break;
			case -4:
			case 33:
				Log.d("MyPage", "set user cover fail!");
				Toast.makeText(
						page.context,
						R.string.toast_message_user_info_cover_fail,
						Toast.LENGTH_SHORT).show();
				break;

			case ConstantWhat.POST_RELATION_SUCCESS:
				Log.d("MyPage", "post relation success!");
				WMUserInfo relationInfo = (WMUserInfo) msg.obj;
				// The new relation comes from the returned user object, then the follow button is
				// redrawn to match.
				page.relation = relationInfo.getRelation();
				page.updateFollowButton();
				break;
			case ConstantWhat.QUERY_USERINFO_SUCCESS:
				page.userInfo = (WMUserInfo) msg.obj;
				// A null user leaves the page unchanged; otherwise profile, SIP status and follow
				// button are refreshed together.
				if (page.userInfo != null) {
					page.loadUserInfo();
					page.bindSipStatus();

					page.relation = page.userInfo.getRelation();
					page.updateFollowButton();
				}
				Log.d("MyPage", "query user success");
				break;

			case ConstantWhat.GET_PHOTOTEXT_SUCCESS:
				Log.d("MyPage", "get phototext success");
				page.photoTextAlbum = (PhotoTextAlbum) msg.obj;

				// pageIndex 1 replaces the adapter; Arrays.asList is fixed-size, so its entries
				// are copied into photoList, which later pages append to.
				if (1 == page.pageIndex) {
					page.albumList = Arrays.asList(page.photoTextAlbum
							.getEntities());
					page.photoList = new ArrayList<PhotoTextInfo>(
							page.albumList);
					page.photoAdapter = new PhotoThumbAdapter(page.context, null,
							page.screenWidth);
					page.photoGrid.setAdapter(page.photoAdapter);
				} else {
					PhotoTextInfo[] infos = page.photoTextAlbum.getEntities();
					for (int i = 0; i < infos.length; i++) {
						page.photoList.add(infos[i]);
					}
				}
				// offset holds the server's total record count, which PageLoadMoreTask compares
				// with pageSize * pageIndex to decide whether another page exists.
				page.offset = page.photoTextAlbum.getTotalRecords();
				if (page.photoList.size() > 0) {
					// When the user has no cover URL, null or empty, the first photo's image is
					// shown as the cover instead.
					if (page.userInfo != null && (page.userInfo.getHttpCover() == null || (page.userInfo.getHttpCover() != null && page.userInfo.getHttpCover().equals("")))) {
						((WMApplication) page.getApplication()).displayImage(((PhotoTextInfo) page.photoList
								.get(0)).getHttpImageUrl(), page.coverView);
					}
					page.photoAdapter.setThumbs(page.photoList);
				}
				break;

			default:
				break;
			}
		}
	}
}
