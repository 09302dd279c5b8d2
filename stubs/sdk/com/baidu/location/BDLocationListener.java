package com.baidu.location;

// Stand-in for Baidu location's BDLocationListener (the SDK is not available here).

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String s, int i);
}
