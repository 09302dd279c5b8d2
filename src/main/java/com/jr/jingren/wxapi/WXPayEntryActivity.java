/*
 * Shows the outcome of a WeChat Pay request. On creation, and on each new intent, the activity
 * hands the intent to the WeChat SDK, which reports the result through onResp. onResp changes the
 * title, description and icon to show success or failure and records the outcome in the shared
 * static Constants.wxIsSuccess. On cancellation it shows a toast and closes the screen. The title
 * bar's back arrow also closes it.
 */
package com.jr.jingren.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.activity.BaseActivity;
import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    @Bind(R.id.des_tv)
    TextView desTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_over);
        // Views are bound before the SDK handles the intent, because the result callback writes to
        // these TextViews.
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        api.handleIntent(getIntent(), this);

        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));

        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the latest result intent delivered to this
        // already-running activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat are ignored; only responses matter here.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay-command responses are handled; any other response type leaves the screen and
        // the flag untouched.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The flag is reset first, so every pay response except errCode 0 leaves it at 0. For
            // example, errCode -1 gives 0, and errCode 0 gives 1.
            Constants.wxIsSuccess = 0;
            if (baseResp.errCode == 0) {
                allTitleName.setText("支付成功");
                desTv.setText("支付成功");
                Constants.wxIsSuccess = 1;
            } else if (baseResp.errCode == -1) {
                allTitleName.setText("支付失败");
                desTv.setText("支付失败");
                iconTv.setText(getResources().getString(R.string.choose_fail_icon));
                iconTv.setTextColor(getResources().getColor(R.color.colorTitle));
            } else if (baseResp.errCode == -2) {
                ToastUtils.showShort("支付取消");
                finish();
            }
        }
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }
}
