package com.alibaba.mobileim;

// Stand-in for Alibaba OpenIM's YWLoginParam (the SDK is not available here).

public class YWLoginParam {

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam();
    }
}
