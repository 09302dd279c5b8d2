package com.alibaba.mobileim.conversation;

// Stand-in for Alibaba OpenIM's EServiceContact, a customer-service account (the SDK is not
// available here).

public class EServiceContact {

    private final String userId;
    private final int groupId;

    public EServiceContact(String userId, int groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }
}
