// Stand-in for the WeChat SDK's web-page share object, not the real SDK.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
