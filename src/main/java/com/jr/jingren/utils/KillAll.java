/*
 * Keeps a static list of registered activities so they can all be finished together. exitBy2Click
 * uses a shared timestamp, so a second call within two seconds of the first finishes every
 * registered activity and then the calling one.
 */
package com.jr.jingren.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity，用于一次全部关闭
 */
public class KillAll {

    private static List<Activity> activitys = new ArrayList<>();
    private static long exitTime = 0;

    public static void addActivitys(Activity activity) {
        // The contains check keeps an activity from being listed twice.
        if (!activitys.contains(activity)) {
            activitys.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activitys.remove(activity);
    }

    /**
     * 关闭所有记录的 Activity（不结束进程）
     */
    public static void exitApp() {
        // Looping over a copy means removeActivity calls made during the loop cannot change the
        // list being walked.
        List<Activity> list = new ArrayList<>(activitys);
        activitys.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 2秒内按两次返回键退出
     */
    public static void exitBy2Click(Activity activity) {
        long now = System.currentTimeMillis();
        // Example: a press at 10000 ms stores the time and shows the toast, and a press at 11500
        // ms is within 2000 ms, so the app exits.
        if (now - exitTime > 2000) {
            exitTime = now;
            ToastUtils.showShort("再按一次退出程序");
        } else {
            exitTime = 0;
            exitApp();
            activity.finish();
        }
    }
}
