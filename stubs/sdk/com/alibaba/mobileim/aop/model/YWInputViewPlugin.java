package com.alibaba.mobileim.aop.model;

// Stand-in for Alibaba OpenIM's YWInputViewPlugin (the SDK is not available here); type only.

public class YWInputViewPlugin {
}
