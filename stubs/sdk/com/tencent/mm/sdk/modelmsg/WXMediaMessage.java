package com.tencent.mm.sdk.modelmsg;

// Stand-in for the WeChat SDK's WXMediaMessage, the content of a share (the SDK is not available here).

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
