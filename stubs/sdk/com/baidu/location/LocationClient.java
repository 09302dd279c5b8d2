package com.baidu.location;

// Stand-in for Baidu location's LocationClient (the SDK is not available here); a() is the SDK's
// obfuscated start(). The "device" is the system property baidu.location.city (e.g. "杭州市"):
// when set, start reports one location in that city on the main thread; when unset, nothing.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String CITY_PROPERTY = "baidu.location.city";

    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    /**
     * start()
     */
    public void a() {
        String city = System.getProperty(CITY_PROPERTY);
        if (city == null) {
            return;
        }
        final BDLocation location = new BDLocation(city);
        final List<BDLocationListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
