/*
 * Fetches one page of posts for UnloginSquare off the UI thread, using its pageSize, its pageIndex
 * and the application's session key. It stores the result in album. It then sends the screen's
 * handler GET_PHOTOTEXT_SUCCESS with the album, GET_FAIL with the server code under "errorcode",
 * or GET_ERROR when anything is thrown.
 */
package com.tortatix.ui;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.PhotoTextAlbum;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

class UnloginFetchThread extends Thread {
	final UnloginSquare unloginSquare;
	
	UnloginFetchThread(UnloginSquare unloginSquareValue) {
		super();
		unloginSquare = unloginSquareValue;
	}
	
	@Override
	public void run() {
		super.run();
		Message msg = unloginSquare.handler.obtainMessage();
		try {
			String sessionKey = ((WMApplication)unloginSquare.context.getApplicationContext()).getSessionKey();
			// The same base URL as the logged-in square is used, with the page query appended, for
			// example "&pageSize=12&pageIndex=2".
			unloginSquare.album = RestClient.get(ConstantUrl.url_get_mall_blog + "&pageSize=" + unloginSquare.pageSize + "&pageIndex=" + unloginSquare.pageIndex, sessionKey, PhotoTextAlbum.class);
			if(unloginSquare.album!=null && unloginSquare.album.getCode()==0){
				msg.what = ConstantWhat.GET_PHOTOTEXT_SUCCESS;
				msg.obj = unloginSquare.album;
			}else{
            	msg.what = ConstantWhat.GET_FAIL;
            	Bundle bundle = new Bundle();
            	bundle.putInt("errorcode", unloginSquare.album.getCode());
            	msg.setData(bundle);
			}
			unloginSquare.handler.sendMessage(msg);
		}catch(Throwable t){
			t.printStackTrace();
			msg.what = ConstantWhat.GET_ERROR;
			unloginSquare.handler.sendMessage(msg);
		}
	}
}
