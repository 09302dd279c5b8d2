package com.alibaba.mobileim.aop;

// Stand-in for Alibaba OpenIM's Pointcut (the SDK is not available here): the host an advice is
// bound to (here the ChattingFragment).

public interface Pointcut {
}
