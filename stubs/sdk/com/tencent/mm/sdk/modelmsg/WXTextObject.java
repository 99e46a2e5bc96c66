/* Stand-in for the WeChat share SDK: a text to share. */
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
	public String text;

	@Override
	public boolean checkArgs() {
		return text != null && text.length() > 0;
	}
}
