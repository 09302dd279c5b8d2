/*
 * Groups Activity and app helpers: a translucent status bar and top padding to make room for it,
 * screen size saved into Constants, version info, a Wi-Fi check and the installer launch for a
 * downloaded apk. setWindowFlags and setViewPaddingTop work as a pair. The flag lets content draw
 * under the status bar, and the padding keeps a title bar clear of it.
 */
package com.jr.jingren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jr.jingren.data.Constants;

import java.io.File;

/**
 * 窗口、版本、网络、安装包等工具
 */
public class WindowManagerUtil {

    /**
     * 透明状态栏（在 setContentView 之前调用）
     */
    public static void setWindowFlags(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setViewPaddingTop(int viewId, Activity activity) {
        setViewPaddingTop(activity.findViewById(viewId), activity);
    }

    /**
     * 标题栏顶部留出状态栏高度；已留过的不再加（onStart 会多次调用）
     */
    public static void setViewPaddingTop(View view, Activity activity) {
        // Below KitKat the status bar is not translucent, so no room is added.
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusHeight = getStatusBarHeight(activity);
        // This guard makes repeat calls no-ops. With a 72px status bar and padding 0, the first
        // call pads to 72, and the next call sees 72 >= 72 and returns. A view whose padding is
        // already at least the bar height gets nothing.
        if (statusHeight <= 0 || view.getPaddingTop() >= statusHeight) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed height grows by the same amount so the content area keeps its size, for example
        // 144px becomes 216px. MATCH_PARENT and WRAP_CONTENT are negative and left unchanged.
        if (lp != null && lp.height > 0) {
            lp.height += statusHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        // Reads the framework dimen "status_bar_height". When it is not found the result is 0,
        // which makes setViewPaddingTop do nothing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 屏幕宽高存入 Constants.width / Constants.height
     */
    public static void getHeightWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Overwritten on every call, so the saved values follow the last activity that called
        // this.
        Constants.width = dm.widthPixels;
        Constants.height = dm.heightPixels;
    }

    /**
     * [0] versionCode，[1] versionName
     */
    public static String[] getVersionInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new String[]{String.valueOf(info.versionCode), info.versionName};
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not found, this returns version code "0" and an empty name.
            return new String[]{"0", ""};
        }
    }

    public static boolean isWifiActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only when the active network is connected and is Wi-Fi. No ConnectivityManager or
        // no active network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 安装已下载完成的 apk（存储卡 download 目录）；没有下载完成的文件时返回 false
     */
    public static boolean installApk(Context context, String fileName) {
        // The path is the external storage root plus /download/fileName.
        File apkFile = new File(Environment.getExternalStorageDirectory() + "/download", fileName);
        // is_install_success 在下载完成时写入，没有它说明文件可能不完整
        if (!apkFile.exists() || !SharedPreferencesUtils.contains(context, "is_install_success")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        return true;
    }

    /**
     * url 最后一个 "/" 之后的文件名
     */
    public static String getFileName(String url) {
        // For ".../files/app.apk" this gives "app.apk". With no "/", lastIndexOf returns -1, so
        // the whole string comes back.
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
