/* Stand-in for the WeChat share SDK: the message shared, around a text, image or web page object. */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	/** The object a message carries; checkArgs tells whether it can be sent. */
	public interface IMediaObject {
		boolean checkArgs();
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
