/* Stand-in for the WeChat share SDK: a request to share a message to a scene (0 chat, 1 timeline). */
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
