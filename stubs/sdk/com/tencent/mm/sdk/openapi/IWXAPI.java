/*
 * Stand-in for the WeChat share SDK's API, which needs the WeChat app. There is no WeChat here: a
 * request is taken, and answered as sent, when the API was registered under its own app id and the
 * message holds a valid object; the last request taken stays in lastSent.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class IWXAPI {
	/** The last request that sendReq took. */
	public static SendMessageToWX.Req lastSent;

	private final String appId;
	private boolean registered;

	IWXAPI(String appId) {
		this.appId = appId;
	}

	public boolean registerApp(String appId) {
		registered = this.appId.equals(appId);
		return registered;
	}

	public boolean sendReq(SendMessageToWX.Req req) {
		if (!registered || req.message == null || req.message.mediaObject == null || !req.message.mediaObject.checkArgs()) {
			return false;
		}
		lastSent = req;
		return true;
	}
}
