package com.alibaba.mobileim.aop.custom;

// Stand-in for Alibaba OpenIM's IMChattingBizService (the SDK is not available here); type only.

public interface IMChattingBizService {
}
