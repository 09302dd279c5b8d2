package com.alibaba.mobileim.conversation;

// Stand-in for Alibaba OpenIM's YWConversation (the SDK is not available here).

public abstract class YWConversation {

    public abstract YWConversationType getConversationType();

    public abstract YWConversationBody getConversationBody();

    public abstract String getConversationId();
}
