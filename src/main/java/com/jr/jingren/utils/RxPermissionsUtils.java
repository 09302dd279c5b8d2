/*
 * Requests Android runtime permissions and calls the listener's onSuccess once all the needed ones
 * are held. request checks each permission and calls back at once when none is missing. Otherwise
 * it makes sure a headless PermissionsFragment is attached to the activity and asks for only the
 * missing permissions through it. The fragment's result handler calls onSuccess only when every
 * permission was granted; on a denial nothing is called.
 */
package com.jr.jingren.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.jr.jingren.interfaces.OnPermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已授权立即回调 onSuccess，否则申请，全部同意后回调。
 * 申请结果由一个不显示界面的 Fragment 接收，调用方的 Activity 不用处理。
 */
public class RxPermissionsUtils {

    private static final String TAG = "RxPermissionsUtils";

    /**
     * 相机（同时申请读取图片，拍照后会选图/读图）
     */
    public static void requestCamera(Activity activity, OnPermissionsListener listener) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        // Picks the image permission by API level: READ_MEDIA_IMAGES from 33,
        // READ_EXTERNAL_STORAGE from 29 to 32, and WRITE_EXTERNAL_STORAGE below 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        request(activity, permissions, listener);
    }

    /**
     * 存储卡写入（Android 10 起没有可申请的写权限，直接回调）
     */
    public static void requestExternal(Activity activity, OnPermissionsListener listener) {
        List<String> permissions = new ArrayList<>();
        // From API 29 the list stays empty, so request finds nothing missing and calls onSuccess
        // immediately.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        request(activity, permissions, listener);
    }

    private static void request(Activity activity, List<String> permissions, OnPermissionsListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Only ungranted permissions are collected, so a partly granted set asks for just the
            // remainder.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onSuccess();
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        // Looks the fragment up by tag, so repeated requests reuse one fragment instead of adding
        // more.
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Runs the add now so the fragment is attached before requestPermissions, which needs
            // an attached fragment.
            fm.executePendingTransactions();
        }
        fragment.request(denied.toArray(new String[denied.size()]), listener);
    }

    /**
     * 接收申请结果
     */
    public static class PermissionsFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5a;
        private OnPermissionsListener listener;

        void request(String[] permissions, OnPermissionsListener listener) {
            // Only one listener is held, so a second request made before the first one answers
            // replaces it.
            this.listener = listener;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Results carrying any other request code are ignored.
            if (requestCode != REQUEST_CODE) {
                return;
            }
            OnPermissionsListener l = listener;
            // The listener is cleared before the results are checked, so it fires at most once per
            // request.
            listener = null;
            // Empty results produce no callback.
            if (l == null || grantResults.length == 0) {
                return;
            }
            for (int result : grantResults) {
                // A single denial ends the handler without any callback, because no failure
                // callback exists.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            l.onSuccess();
        }
    }
}
