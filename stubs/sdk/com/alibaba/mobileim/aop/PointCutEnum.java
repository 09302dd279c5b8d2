package com.alibaba.mobileim.aop;

// Stand-in for Alibaba OpenIM's PointCutEnum (the SDK is not available here).

public enum PointCutEnum {
    CHATTING_FRAGMENT_UI_POINTCUT
}
