/*
 * Applies a fetch result to the shared fragment state on the handler's thread. Page 1 rebuilds
 * both lists and a new PhotoAdapter, and later pages append to items. Every message, successful or
 * not, ends with finishRefresh and hides the loading view.
 */
package com.tortatix.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tortatix.adapter.PhotoAdapter;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Same flow as SquareHandler for the friend feed, but with no -2 case. Such messages only end the
 * refresh.
 */
class AttentionHandler extends Handler {
	final AttentionFragment fragment;
	
	AttentionHandler(AttentionFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case ConstantWhat.GET_PHOTOTEXT_SUCCESS:
				// pageIndex is 1 both for the first load and after a header refresh, so both
				// rebuild from scratch.
				if(1 == fragment.pageIndex ) {
					fragment.albums = Arrays.asList(fragment.album.getEntities());
					// Copied into an ArrayList because the asList view can't grow for the appends
					// below.
					fragment.items = new ArrayList(fragment.albums);
					if (fragment.adapter != null) {
						fragment.adapter.clearPhotos();
						fragment.adapter = null;
					}
					fragment.adapter = new PhotoAdapter(fragment.context, fragment.albums, fragment.gridView, fragment.emptyView, fragment.screenWidth);
					fragment.gridView.setAdapter(fragment.adapter);
				}else {
					// 后续分页的数据追加到已有列表中
					PhotoTextInfo[] albums = fragment.album.getEntities();
					for(int i=0; i<albums.length; i++){
						fragment.items.add(albums[i]);
					}
				}
				// totalRecords receives the record count, which the load-more task compares with
				// pageSize * pageIndex.
				fragment.totalRecords = fragment.album.getTotalRecords();
				// An empty result leaves the adapter's photos untouched.
				if(fragment.items.size() > 0) {
					fragment.adapter.setPhotos(fragment.items);
				}
				break;
		case ConstantWhat.GET_FAIL:
			Log.d("Attention", "get photos fail");
			int code = msg.getData().getInt("errorcode");
			// Codes 102 to 104 force a logout. Every message still ends the refresh below.
			if(code>=ConstantWhat.TOKEN_NULL && code<=ConstantWhat.TOKEN_EXPIRED){
				((WMApplication)fragment.context.getApplicationContext()).forceLogout();
			}
			break;
		}
		// 加载更多失败时退回到已显示的页，下次重新加载这一页
		if(ConstantWhat.GET_PHOTOTEXT_SUCCESS != msg.what && fragment.pageIndex > 1) {
			fragment.pageIndex--;
		}
		fragment.finishRefresh();
        fragment.loadingView.setVisibility(View.GONE);
	}
}
