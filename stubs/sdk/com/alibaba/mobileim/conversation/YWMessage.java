package com.alibaba.mobileim.conversation;

// Stand-in for Alibaba OpenIM's YWMessage (the SDK is not available here); type only.

public interface YWMessage {
}
