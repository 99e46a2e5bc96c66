/*
 * Applies fetch results to SquareFragment. Page 1 replaces the list and builds a new adapter, and
 * later pages append to items. Failures may force a logout or are only logged. After any message
 * it steps pageIndex back if a later page failed, ends the refresh and hides the loading view.
 */
package com.tortatix.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tortatix.adapter.PhotoGridAdapter;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.PhotoTextInfo;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;

class SquareHandler extends Handler {
	final SquareFragment fragment;

	SquareHandler(SquareFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case ConstantWhat.GET_PHOTOTEXT_SUCCESS:
				fragment.totalRecords = fragment.album.getTotalRecords();
				// Page 1 covers both the first load and a header refresh. The old adapter's photos
				// are cleared and a fresh adapter is bound.
				if(1 == fragment.pageIndex) {
					fragment.entities = Arrays.asList(fragment.album.getEntities());
					fragment.items = new ArrayList(fragment.entities);
					if (fragment.adapter != null) {
						fragment.adapter.clearPhotos();
						fragment.adapter = null;
					}
					fragment.adapter = new PhotoGridAdapter(fragment.context, fragment.entities, fragment.gridView, fragment.emptyView, fragment.screenWidth);
					fragment.gridView.setAdapter(fragment.adapter);
				} else {
					// 后续分页的数据追加到已有列表中
					PhotoTextInfo[] entities = fragment.album.getEntities();
					for(int i=0; i<entities.length; i++){
						fragment.items.add(entities[i]);
					}
				}
				
				fragment.adapter.setPhotos(fragment.items);
			break;
		case ConstantWhat.GET_FAIL:
			Log.d("Square", "get fail");
			int code = msg.getData().getInt("errorcode");
			// Codes from TOKEN_NULL through TOKEN_EXPIRED, both inclusive, end the session through
			// forceLogout().
			if(code>=ConstantWhat.TOKEN_NULL && code<=ConstantWhat.TOKEN_EXPIRED){
				((WMApplication)fragment.context.getApplicationContext()).forceLogout();
			}
			break;
		case ConstantWhat.GET_ERROR:
			Log.d("Square", "get error");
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
