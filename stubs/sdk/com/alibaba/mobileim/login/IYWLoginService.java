package com.alibaba.mobileim.login;

// Stand-in for Alibaba OpenIM's IYWLoginService (the SDK is not available here).

import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {

    void login(YWLoginParam param, IWxCallback callback);
}
