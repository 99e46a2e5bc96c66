/*
 * Background thread that prepares an outgoing call according to callType and posts the outcome to
 * activity.uiHandler, where CallMessageHandler acts on it. prepare stores the type and starts the
 * thread, so each instance can be used only once, because Thread.start throws if called again.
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

class CallPrepareThread extends Thread {

	private int callType;
	final CallActivity activity;

    CallPrepareThread(CallActivity activity) {
        super();
        this.activity = activity;
    }

	public void prepare(int callType) {
		this.callType = callType;
		this.start();
	}

	@Override
	public void run() {
		super.run();
		
		Message msg = this.activity.uiHandler.obtainMessage();

		try {

			// Type 1 needs no server lookup.
			if (this.callType == 1) {
				
				msg.what = ConstantWhat.GET_MAX_CALL_TIME;

				// 通过给handler发消息，让makecall在主线程执行
				this.activity.uiHandler.sendMessage(msg);

			} else {

				if (this.callType == 4) {

					String url = ConstantUrl.url_get_random_callees;

					String sessionKey = ((WMApplication) this.activity.getApplication()).getSessionKey();

					// The fetched user is stored on the activity because the GET_RANDOM_CALLEE
					// handling reads activity.userInfo to build the SIP address.
					this.activity.userInfo = RestClient.get(url, sessionKey, WMUserInfo.class);

					// A server code of 0 means success.
					if (this.activity.userInfo != null && this.activity.userInfo.getCode() == 0){
						
						msg.what = ConstantWhat.GET_RANDOM_CALLEE;
						
					} else {
						Log.d("CallActivity", "get randomcallee fail");
						msg.what = ConstantWhat.GET_ERROR;
						Bundle data = new Bundle();
						// A null response adds no errorcode, so the handler reads 0 and takes the
						// toast-and-finish path.
						if (this.activity.userInfo != null) {
							data.putInt("errorcode", this.activity.userInfo.getCode());
						}
						msg.setData(data);
					}
				}

				this.activity.uiHandler.sendMessage(msg);
			}

		} catch (Throwable t) {

			// Any exception, network failures included, is reported as GET_ERROR with no
			// errorcode.
			Log.d("CallActivity", "PrepareThread exception");
			t.printStackTrace();
			msg.what = ConstantWhat.GET_ERROR;
			this.activity.uiHandler.sendMessage(msg);

		}

	}
}
