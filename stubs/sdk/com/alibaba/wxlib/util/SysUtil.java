package com.alibaba.wxlib.util;

// Stand-in for the OpenIM SDK's SysUtil (the SDK is not available here).
// The stand-in SDKs start no push service process, so every process is the app's main one.

import android.app.Application;
import android.content.Context;

public class SysUtil {

    public static void setApplication(Application app) {
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }

    public static boolean isMainProcess() {
        return true;
    }
}
