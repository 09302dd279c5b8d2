package com.tencent.mm.sdk.openapi;

// Stand-in for the WeChat SDK's IWXAPIEventHandler (the SDK is not available here).

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
