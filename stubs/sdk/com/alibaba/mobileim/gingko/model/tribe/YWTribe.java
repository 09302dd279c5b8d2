package com.alibaba.mobileim.gingko.model.tribe;

// Stand-in for Alibaba OpenIM's YWTribe, a group (the SDK is not available here).

public interface YWTribe {

    String getTribeName();
}
