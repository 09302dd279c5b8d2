package com.tencent.mm.sdk.modelmsg;

// Stand-in for the WeChat SDK's SendMessageToWX, a share request (the SDK is not available here).

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {

        /** Chat with a friend. */
        public static final int WXSceneSession = 0;
        /** Moments (朋友圈). */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
