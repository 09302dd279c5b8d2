package com.tencent.mm.sdk.modelbase;

// Stand-in for the WeChat SDK's BaseReq, a request sent to WeChat (the SDK is not available here).

public abstract class BaseReq {
}
