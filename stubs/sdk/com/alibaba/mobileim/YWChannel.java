package com.alibaba.mobileim;

// Stand-in for Alibaba OpenIM's YWChannel (the SDK is not available here).

import android.content.Context;

public class YWChannel {

    static Context application;

    /**
     * The application given to YWAPI.init.
     */
    public static Context getApplication() {
        return application;
    }
}
