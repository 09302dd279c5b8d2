package com.alibaba.mobileim.channel.event;

// Stand-in for Alibaba OpenIM's IWxCallback (the SDK is not available here).

public interface IWxCallback {

    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
