package com.baidu.location;

// Stand-in for Baidu location's BDLocation (the SDK is not available here).
// Only the city is known; i() is the SDK's obfuscated name for the city getter (e.g. "杭州市").

public class BDLocation {

    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    public String i() {
        return city;
    }
}
