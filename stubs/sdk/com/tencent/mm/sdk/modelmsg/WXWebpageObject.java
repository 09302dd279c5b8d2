package com.tencent.mm.sdk.modelmsg;

// Stand-in for the WeChat SDK's WXWebpageObject, a shared web page (the SDK is not available here).

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
