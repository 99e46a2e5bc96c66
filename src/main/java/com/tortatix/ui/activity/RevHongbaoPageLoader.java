/*
 * Fetches one page of WinHongbaoUserArray on its own thread, stores it in activity.hongbaoUsers
 * and reports to activity.handler as GET_SUCCESS, GET_FAIL with the code, or GET_ERROR.
 */
package com.tortatix.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WinHongbaoUserArray;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;

class RevHongbaoPageLoader extends Thread {
	private int pageIndex;
	final MyRevHongbao activity;

	RevHongbaoPageLoader(MyRevHongbao activity) {
		super();
		this.activity = activity;
	}

	/**
	 * pageIndex is set before start so that run reads it; a Thread can start only once, so each
	 * page needs a new loader.
	 */
	public void requestPage(int index) {
		this.pageIndex = index;
		this.start();
	}
	
	@Override
	public void run() {
		super.run();
		
		// Taken up front so that the catch branch can reuse the same message for GET_ERROR.
		Message msg = activity.handler.obtainMessage();
		
		((WMApplication) activity.context.getApplicationContext())
				.getUserId();
		String sessionKey = ((WMApplication) activity.context.getApplicationContext())
				.getSessionKey();
		
		try {
			// The answer is written into the activity's field from this background thread before
			// the message is sent, and the handler reads it from there.
			activity.hongbaoUsers = (WinHongbaoUserArray) RestClient.get(
					ConstantUrl.url_get_my_win_hongbao + "&pageSize="
					+ activity.pageSize + "&pageIndex=" + pageIndex
					, sessionKey, WinHongbaoUserArray.class);
			
			// Only code 0 counts as success; any other code goes out under the errorcode key.
			if(activity.hongbaoUsers != null && activity.hongbaoUsers.getCode() == 0) {
				msg.what = ConstantWhat.GET_SUCCESS;
			} else {
				msg.what = ConstantWhat.GET_FAIL;
				
				Bundle data = new Bundle();
				data.putInt("errorcode", activity.hongbaoUsers.getCode());
				msg.setData(data);
			}
			
			activity.handler.sendMessage(msg);
		} catch (Throwable e) {
			e.printStackTrace();
			
			msg.what = ConstantWhat.GET_ERROR;
			activity.handler.sendMessage(msg);
		}
	}
}
