package com.alibaba.sdk.android.push;

// Stand-in for Alibaba cloud push's CommonCallback (the SDK is not available here).

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
