/*
 * Applies a fetch result to the shared UnloginSquare fields on the handler thread. Page 1 rebuilds
 * the lists and a new PhotoGridAdapter, and later pages append to cachedItems. A failure with a
 * token code forces a logout, and GET_ERROR is only logged.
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

/**
 * Result handler for the logged-out square. Every message ends the refresh and hides the loading
 * view, whatever its code.
 */
class UnloginSquareHandler extends Handler {
	final UnloginSquare unloginSquare;
	
	UnloginSquareHandler(UnloginSquare unloginSquareValue) {
		unloginSquare = unloginSquareValue;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case ConstantWhat.GET_PHOTOTEXT_SUCCESS:
				// totalRecords holds the total record count that the load-more check uses.
				unloginSquare.totalRecords = unloginSquare.album.getTotalRecords();
				// pageIndex 1 covers both the first load and a header refresh.
				if(1 == unloginSquare.pageIndex) {
					unloginSquare.items = Arrays.asList(unloginSquare.album.getEntities());
					// cachedItems is the growable copy appended to on later pages. items stays the
					// fixed-size view passed to the adapter at creation.
					unloginSquare.cachedItems = new ArrayList(unloginSquare.items);
					if (null != unloginSquare.adapter) {
						// 清空之前的适配器的数据
						unloginSquare.adapter.clearPhotos();
						unloginSquare.adapter = null;
					}
					unloginSquare.adapter = new PhotoGridAdapter(unloginSquare.context, unloginSquare.items, unloginSquare.gridView, unloginSquare.emptyView, unloginSquare.screenWidth);
					unloginSquare.gridView.setAdapter(unloginSquare.adapter);
				} else {
					// 后续分页的数据追加到已有列表中
					PhotoTextInfo[] entities = unloginSquare.album.getEntities();
					for(int i=0; i<entities.length; i++){
						unloginSquare.cachedItems.add(entities[i]);
					}
				}
				
				// The adapter always ends up showing cachedItems, on the first page and later ones
				// alike.
				unloginSquare.adapter.setPhotos(unloginSquare.cachedItems);
			break;
		case ConstantWhat.GET_FAIL:
			Log.d("UnloginSquare", "get fail");
			// If no errorcode was stored, getInt returns 0.
			int code = msg.getData().getInt("errorcode");
			// Codes 102 to 104 force a logout.
			if(code>=ConstantWhat.TOKEN_NULL && code<=ConstantWhat.TOKEN_EXPIRED){
				((WMApplication)unloginSquare.context.getApplicationContext()).forceLogout();
			}
			break;
		case ConstantWhat.GET_ERROR:
			Log.d("UnloginSquare", "get error");
			break;
		}
		// 加载更多失败时退回到已显示的页，下次重新加载这一页
		if(ConstantWhat.GET_PHOTOTEXT_SUCCESS != msg.what && unloginSquare.pageIndex > 1) {
			unloginSquare.pageIndex--;
		}
		unloginSquare.finishRefresh();
        unloginSquare.loadingView.setVisibility(View.GONE);
	}

}
