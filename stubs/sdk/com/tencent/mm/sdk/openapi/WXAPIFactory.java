package com.tencent.mm.sdk.openapi;

// Stand-in for the WeChat SDK's WXAPIFactory and the WeChat app behind it (neither is available
// here). A pay request is answered as WeChat does, by starting <package>.wxapi.WXPayEntryActivity;
// the answer is "user cancelled" (errCode -2) unless a test sets another. Share requests are kept.

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final int ERR_USER_CANCEL = -2;

    private static volatile int nextPayErrCode = ERR_USER_CANCEL;
    private static volatile SendMessageToWX.Req lastShareReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        // appId is dropped here; the real factory binds the API to that WeChat app id.
        return new StandInWXAPI(context);
    }

    /**
     * For tests only: errCode of the answer to the next pay request (0 paid, -1 failed, -2
     * cancelled). Used once; later requests are answered -2 again.
     */
    public static void setNextPayErrCode(int errCode) {
        nextPayErrCode = errCode;
    }

    /**
     * For tests: the last share request sent, or null.
     */
    public static SendMessageToWX.Req getLastShareReq() {
        return lastShareReq;
    }

    private static class StandInWXAPI implements IWXAPI {

        private final Context context;

        StandInWXAPI(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true here; the real registerApp gives false when WeChat is not installed.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof PayReq) {
                int errCode = nextPayErrCode;
                nextPayErrCode = ERR_USER_CANCEL;
                Intent intent = new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                        .putExtra(EXTRA_ERR_CODE, errCode)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
            if (req instanceof SendMessageToWX.Req) {
                lastShareReq = (SendMessageToWX.Req) req;
                return true;
            }
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
    }
}
