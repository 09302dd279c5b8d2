package com.alibaba.mobileim.conversation;

// Stand-in for Alibaba OpenIM's YWConversationType (the SDK is not available here); the values
// are the stand-in's own.

public enum YWConversationType {
    P2P(1), Tribe(2), SHOP(3);

    private final int value;

    YWConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
