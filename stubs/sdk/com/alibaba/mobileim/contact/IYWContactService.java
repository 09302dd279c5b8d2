package com.alibaba.mobileim.contact;

// Stand-in for Alibaba OpenIM's IYWContactService (the SDK is not available here).

public interface IYWContactService {

    IYWContact getContactProfileInfo(String userId, String appKey);
}
