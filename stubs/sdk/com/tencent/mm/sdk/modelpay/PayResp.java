package com.tencent.mm.sdk.modelpay;

// Stand-in for the WeChat SDK's PayResp, WeChat's answer to a PayReq (the SDK is not available here).

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
