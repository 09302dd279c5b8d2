package com.umeng.analytics;

// Stand-in for Umeng analytics' MobclickAgent (the SDK is not available here).
// Page statistics are not collected: both calls do nothing.

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
