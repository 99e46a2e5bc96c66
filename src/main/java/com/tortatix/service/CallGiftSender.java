/*
 * Reads the far party's SIP user name on the calling thread, then posts a gift request for that
 * user from a new background thread, using the application's session key. The result is only
 * logged.
 */
package com.tortatix.service;

import com.tortatix.api.ApiHelper;
import com.tortatix.api.SipCallSession;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.ResData;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.net.RestClient;
import com.tortatix.ui.incall.CallActivity;
import com.tortatix.utils.ConstantUrl;
import com.tortatix.utils.Log;

/**
 * Sends a gift to the far party of a call (POST ConstantUrl.url_post_present), on its own thread.
 */
public class CallGiftSender implements Runnable {

	private final CallActivity activity;
	private String receiverSipUser;

	public CallGiftSender(CallActivity activity) {
		this.activity = activity;
	}

	public void sendGift(SipCallSession currentCall) {
		// With no call, no thread is started.
		if (currentCall == null) {
			return;
		}
		// Kept in a field for run to read, and set before the thread starts.
		receiverSipUser = ApiHelper.parseSipContact(currentCall.getRemoteContact()).userName;
		new Thread(this, "sendGift").start();
	}

	@Override
	public void run() {
		WMUserInfo receiver = new WMUserInfo();
		receiver.setSipUserName(receiverSipUser);
		// The application context is cast to WMApplication to read the session key of the
		// signed-in user.
		String sessionKey = ((WMApplication) activity.getApplicationContext()).getSessionKey();
		try {
			ResData res = (ResData) RestClient.post(ConstantUrl.url_post_present, sessionKey, receiver, ResData.class);
			Log.d("CallGiftSender", "gift to " + receiverSipUser + ", server return code: " + res.getCode());
		} catch (Exception e) {
			Log.e("CallGiftSender", "gift not sent", e);
		}
	}
}
