package com.alibaba.sdk.android.push.noonesdk;

// Stand-in for Alibaba cloud push's PushServiceFactory (the SDK is not available here).
// No push channel exists: register answers success with a device id made once per process, and
// unbindAccount answers success. Answers arrive on the main thread, as with the real service.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static CloudPushService service;

    public static void init(Context context) {
        if (service == null) {
            service = new StandInPushService();
        }
    }

    /**
     * null until init has been called.
     */
    public static CloudPushService getCloudPushService() {
        return service;
    }

    private static class StandInPushService implements CloudPushService {

        private final String deviceId = UUID.randomUUID().toString().replace("-", "");
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void register(Context context, final CommonCallback callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(deviceId);
                }
            });
        }

        @Override
        public void unbindAccount(final CommonCallback callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess("");
                }
            });
        }
    }
}
