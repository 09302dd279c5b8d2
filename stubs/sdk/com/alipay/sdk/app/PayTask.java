package com.alipay.sdk.app;

// Stand-in for the Alipay SDK's PayTask (the SDK is not available here). No payment is made:
// pay answers "user cancelled" (resultStatus 6001) unless a test sets another answer.

import android.app.Activity;

public class PayTask {

    private static final String USER_CANCEL = "6001";

    private static volatile String nextResultStatus = USER_CANCEL;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: resultStatus of the answer to the next pay call (e.g. "9000" paid, "4000"
     * failed). Used once; later calls are answered 6001 again.
     */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /**
     * The real call blocks, so callers run it off the main thread. The answer has Alipay's form
     * resultStatus={..};memo={..};result={..}.
     */
    public String pay(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored here; the real PayTask sends orderInfo to Alipay.
        String status = nextResultStatus;
        nextResultStatus = USER_CANCEL;
        String memo = USER_CANCEL.equals(status) ? "用户取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
