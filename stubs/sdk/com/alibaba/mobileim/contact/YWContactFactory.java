package com.alibaba.mobileim.contact;

// Stand-in for Alibaba OpenIM's YWContactFactory (the SDK is not available here).
// The stand-in keeps no profiles, so a contact has no show name.

public class YWContactFactory {

    public static IYWContact createAPPContact(final String userId, final String appKey) {
        return new IYWContact() {
            @Override
            public String getShowName() {
                return null;
            }

            @Override
            public String getUserId() {
                return userId;
            }

            @Override
            public String getAppKey() {
                return appKey;
            }
        };
    }
}
