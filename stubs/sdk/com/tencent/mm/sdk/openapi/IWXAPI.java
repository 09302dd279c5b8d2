package com.tencent.mm.sdk.openapi;

// Stand-in for the WeChat SDK's IWXAPI (the SDK is not available here); see WXAPIFactory.

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
