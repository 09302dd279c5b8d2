package com.alibaba.sdk.android.push;

// Stand-in for Alibaba cloud push's CloudPushService (the SDK is not available here).

import android.content.Context;

public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
