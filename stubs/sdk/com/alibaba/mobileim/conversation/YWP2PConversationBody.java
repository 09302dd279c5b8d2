package com.alibaba.mobileim.conversation;

// Stand-in for Alibaba OpenIM's YWP2PConversationBody (the SDK is not available here).

import com.alibaba.mobileim.contact.IYWContact;

public class YWP2PConversationBody implements YWConversationBody {

    private final IYWContact contact;

    public YWP2PConversationBody(IYWContact contact) {
        this.contact = contact;
    }

    public IYWContact getContact() {
        return contact;
    }
}
