package com.baidu.location;

// Stand-in for Baidu location's LocationClientOption (the SDK is not available here).
// The one-letter setters keep the SDK's obfuscated names; the stand-in device ignores every option.

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    /** Coordinate type, e.g. "bd09ll". */
    public void a(String coorType) {
    }

    public void a(boolean b) {
    }

    public void b(boolean b) {
    }

    public void c(boolean b) {
    }

    public void d(boolean b) {
    }

    public void e(boolean b) {
    }

    public void f(boolean b) {
    }
}
