/*
 * Shows a short toast with the application context from any thread, posting it to the main looper
 * when called from another thread.
 */
package com.jr.jingren.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jr.jingren.application.MyApplication;

/**
 * Toast（可在子线程调用）
 */
public class ToastUtils {

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void showShort(final String msg) {
        // On the main thread the toast is shown at once. Other threads hand it to the main-looper
        // handler, so the Toast is always created on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
