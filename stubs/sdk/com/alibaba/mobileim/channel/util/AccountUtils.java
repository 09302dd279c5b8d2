package com.alibaba.mobileim.channel.util;

// Stand-in for Alibaba OpenIM's AccountUtils (the SDK is not available here).
// The stand-in's user ids carry no site prefix, so the short id is the id itself.

public class AccountUtils {

    public static String getShortUserID(String userId) {
        return userId;
    }
}
