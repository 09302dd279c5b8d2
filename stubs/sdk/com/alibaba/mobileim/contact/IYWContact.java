package com.alibaba.mobileim.contact;

// Stand-in for Alibaba OpenIM's IYWContact (the SDK is not available here).

public interface IYWContact {

    String getShowName();

    String getUserId();

    String getAppKey();
}
