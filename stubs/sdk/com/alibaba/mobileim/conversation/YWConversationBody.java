package com.alibaba.mobileim.conversation;

// Stand-in for Alibaba OpenIM's YWConversationBody (the SDK is not available here).

public interface YWConversationBody {
}
