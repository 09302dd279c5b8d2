package com.tencent.mm.sdk.modelbase;

// Stand-in for the WeChat SDK's BaseResp, WeChat's answer (the SDK is not available here).
// errCode: 0 ok, -1 error, -2 user cancelled.

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
