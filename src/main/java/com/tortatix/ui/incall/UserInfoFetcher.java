/*
 * Looks up the remote party's profile by activity.sipUser on a background thread and posts the
 * result to activity.uiHandler. A response with code 0 becomes GET_INCALL_USERINFO_SUCCESS, with
 * the WMUserInfo in obj. Anything else becomes GET_INCALL_USERINFO_FAIL, with the code in the
 * errorcode extra when a response exists.
 */
package com.tortatix.ui.incall;

import android.os.Bundle;
import android.os.Message;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.ConstantWhat;
import com.tortatix.utils.Log;

/**
 * 从服务器获取用户信息的线程
 *
 */
class UserInfoFetcher extends Thread {

	final CallActivity activity;

    UserInfoFetcher(CallActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

	@Override
	public void run() {

    	// The SIP user name is appended to the base URL as it is.
    	String url = ConstantUrl.url_getUser_by_sipUsername + this.activity.sipUser;
    	
    	String sessionKey =  ((WMApplication)this.activity.context.getApplicationContext()).getSessionKey();
		try {
			WMUserInfo userInfo = RestClient.get(url, sessionKey, WMUserInfo.class);
			
			Log.d("CallActivity", "get incall userinfo by sipUsername,server return code: " + (userInfo != null ? userInfo.getCode() : "none") + "return object: " + userInfo);
			Message msg = this.activity.uiHandler.obtainMessage();
			
			if(userInfo !=null && userInfo.getCode() == 0){
				
				msg.what = ConstantWhat.GET_INCALL_USERINFO_SUCCESS;
				msg.obj = userInfo;
				
			}else{
				
				msg.what = ConstantWhat.GET_INCALL_USERINFO_FAIL;
		    	Bundle data = new Bundle();
		    	if (userInfo != null) {
		    		data.putInt("errorcode", userInfo.getCode());
		    	}
		    	msg.setData(data);
			}
			
			this.activity.uiHandler.sendMessage(msg);
						
		} catch (Exception e) {
			Log.d("CallActivity", "send Heartbeat is error");
			e.printStackTrace();
		}

	}
	
}
