package com.alibaba.mobileim.conversation;

// Stand-in for Alibaba OpenIM's YWTribeConversationBody (the SDK is not available here); the
// stand-in opens no tribe (group) chats.

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

public abstract class YWTribeConversationBody implements YWConversationBody {

    public abstract YWTribe getTribe();
}
