// Stand-in for the WeChat SDK's WXWebpageObject: a web page as a message's content.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
