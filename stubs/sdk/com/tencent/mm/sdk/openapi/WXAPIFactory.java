/* Stand-in for the WeChat share SDK's factory: makes the API for an app id. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	/**
	 * checkSignature is ignored here, while WeChat's own factory uses it to check the installed
	 * WeChat app's signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI(appId);
	}
}
