package com.alibaba.mobileim.conversation;

// Stand-in for Alibaba OpenIM's EServiceContact, a customer-service account (the SDK is not
// available here).

public class EServiceContact {

    private final String userId;
    public EServiceContact(String userId, int groupId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
