package com.alibaba.mobileim;

// Stand-in for Alibaba OpenIM's YWAPI entry point (the SDK is not available here).
// init only keeps the application; there is no IM server behind it.

import android.app.Application;

public class YWAPI {

    public static void init(Application application, String key) {
        YWChannel.application = application;
    }

    public static void enableSDKLogOutput(boolean enable) {
    }

    public static YWIMKit getIMKitInstance(String userId, String key) {
        return new YWIMKit(key);
    }
}
