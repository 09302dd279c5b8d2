package com.jr.jingren.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jr.jingren.data.WxPayData;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 支付宝/微信支付. The Alipay result is kept here (isSuccess); the WeChat result arrives in
 * WXPayEntryActivity, which sets Constants.wxIsSuccess.
 */
public class PaymentUtils {

    private static final String ZFB_SUCCESS = "9000";
    private static final String ZFB_CANCEL = "6001";

    private Activity activity;
    /**
     * volatile because the pay thread writes it while isSuccess may be read from the UI thread.
     */
    private volatile boolean success = false;

    public PaymentUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 支付宝支付. PayTask.pay blocks, so it runs on its own thread; the outcome is shown as a
     * toast. amount is not used.
     */
    public void ZfbPayment(final String payInfo, String amount) {
        // Reset before the thread starts, so isSuccess stays false while a payment is in progress.
        success = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // A blank or unrecognised result gives a null status, which ends up as "支付失败".
                String status = getResultStatus(payTask.pay(payInfo, true));
                // Only "9000" counts as success. "6001" is shown as a cancel, and every other
                // status, including null, as a failure.
                success = ZFB_SUCCESS.equals(status);
                final String msg;
                if (success) {
                    msg = "支付成功";
                } else if (ZFB_CANCEL.equals(status)) {
                    msg = "支付取消";
                } else {
                    msg = "支付失败";
                }
                // The toast is posted to the UI thread because this code runs on the pay thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        }).start();
    }

    /**
     * 微信支付: WeChat answers through WXPayEntryActivity.
     */
    public void WxPayment(IWXAPI api, WxPayData data) {
        // Every field is copied from data unchanged. This method checks none of them, and the
        // return value of sendReq is ignored.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartner_id();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackage_();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimeStamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }

    /**
     * Whether the last Alipay payment succeeded.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Alipay answers "resultStatus={9000};memo={...};result={...}".
     */
    private static String getResultStatus(String result) {
        // For "resultStatus={9000};memo={};result={}" this returns "9000". A null or empty result,
        // or no such part, gives null.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        for (String part : result.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                return part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
        return null;
    }
}
