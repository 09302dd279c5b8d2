/*
 * Shows one account entry, passed in through the intent extra "data", and lets the user cancel it
 * or pay for it. initView fills the texts and picks which panel to show from the process type and
 * the paid flag. The cancel and pay taps then call UserApi and handle the reply in callbacks.
 * After a successful cancel, or when onResume finds a payment marked successful, the screen sets
 * RESULT_OK and finishes so the opener can reload.
 */
package com.jr.jingren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.BalanceData;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.WxPayData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.PaymentUtils;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

//账单详情页面
public class BalanceBillActivity extends BaseActivity {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.name_tv)
    TextView nameTv;//账单名字
    @Bind(R.id.choose_icon_tv1)
    TextView chooseIconTv1;
    @Bind(R.id.choose_icon_tv2)
    TextView chooseIconTv2;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.zf_tv)
    TextView zfTv;//支付方式
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.linear_layout1)
    LinearLayout linearLayout1;
    @Bind(R.id.linear_layout2)
    LinearLayout linearLayout2;
    @Bind(R.id.relative_layout_tv)
    TextView relativeLayoutTv;//付款结果
    private PaymentUtils paymentUtils;
    private IWXAPI api;
    private BalanceData.BalanceListData data;//上个界面传入的数据
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_bill);
        // Binding comes after setContentView so the ids resolve in the inflated layout. It also
        // comes before initView, which reads the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        chooseIconTv1.setTypeface(TypefaceUtil.getTypeface(this));
        chooseIconTv2.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("账单详情");
        // Every later step reads this entry, including the ids that cancel and pay requests send.
        data = (BalanceData.BalanceListData) getIntent().getSerializableExtra("data");
        nameTv.setText(data.getType());
        typeTv.setText(data.getType());
        timeTv.setText(data.getAdd_time());
        // Only the exact string "1" takes the withdrawal branch; any other value is handled as a
        // recharge. This choice sets both the sign of the amount and which panel appears. Example:
        // type "1" with amount "50" shows "-50", while type "0" shows "+50".
        if (data.getProcess_type().equals("1")) {//提现
            moneyTv.setText("-" + data.getAmount());
            // A paid value of "1" shows the result row; anything else shows a pending panel. So
            // exactly one of relativeLayout, linearLayout1 or linearLayout2 becomes visible.
            if (data.getIs_paid().equals("1")) {
                relativeLayout.setVisibility(View.VISIBLE);
                relativeLayoutTv.setText("提现成功");
            } else {
                linearLayout2.setVisibility(View.VISIBLE);
            }
        } else {//充值
            // Only recharges fill in the payment method.
            zfTv.setText(data.getPayment());
            moneyTv.setText("+" + data.getAmount());
            if (data.getIs_paid().equals("1")) {
                // Unlike the withdrawal branch, the result text keeps whatever the layout holds.
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout1.setVisibility(View.VISIBLE);
            }
        }
        dialog = new LoadingDialog(this);
        paymentUtils = new PaymentUtils(this);
        // The WeChat API is created and registered here because rechargeHttp passes it to
        // PaymentUtils when the pay code is "wxpay".
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        api.registerApp(Constants.WX_APP_ID);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    /**
     * 取消充值
     */
    @OnClick(R.id.cancel_cz_tv)
    public void cancelCzClick() {
        cancelHttp();
    }

    /**
     * 取消提现
     */
    @OnClick(R.id.cancel_tx_tv)
    public void cancelTxClick() {
        cancelHttp();
    }

    /**
     * 去付款
     */
    @OnClick(R.id.payment_tv)
    public void paymentClick() {
        rechargeHttp();
    }

    //取消账户的明细
    private void cancelHttp() {
        // The loading dialog is dismissed first thing in the callback, whether the call succeeded
        // or failed.
        dialog.show();
        UserApi.getInstance(this).cancelItem(data.getId(), new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    // RESULT_OK tells the opener that the entry has changed.
                    setResult(RESULT_OK);
                    ToastUtils.showShort("取消成功");
                    finish();
                } else {
                    ApiClient.showMessage(BalanceBillActivity.this, result);
                }
            }
        });
    }

    /**
     * 对一条账户信息单独去支付
     */
    private void rechargeHttp() {
        // No loading dialog is shown for this request.
        UserApi.getInstance(this).payAccount(data.getPayment_id(), data.getId(), data.getAmount(), new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    try {
                        // The pay code decides how the reply is read. For "alipay", the reply's
                        // "data" string goes to the Alipay flow together with the amount. For
                        // "wxpay", the whole reply is parsed into WxPayData. Any other code does
                        // nothing.
                        if (data.getPay_code().equals("alipay")) {
                            JSONObject jsonObject = new JSONObject(result);
                            String payInfo = jsonObject.getString("data");
                            paymentUtils.ZfbPayment(payInfo, data.getAmount());
                        } else if (data.getPay_code().equals("wxpay")) {
                            WxPayData wxPayData = GsonUtil.fromJSONData(new Gson(), result, WxPayData.class);
                            paymentUtils.WxPayment(api, wxPayData);
                        }
                    } catch (JSONException e) {
                        // An alipay reply without a readable "data" string is only logged, and the
                        // screen stays as it is.
                        e.printStackTrace();
                    }
                } else {
                    ApiClient.showMessage(BalanceBillActivity.this, result);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a payment app resumes this screen. A shared wxIsSuccess of 1, or a
        // success in paymentUtils, ends it with RESULT_OK. The shared flag is reset to 0 first so
        // that a later check does not see this payment again.
        if (Constants.wxIsSuccess == 1 || paymentUtils.isSuccess()) {
            Constants.wxIsSuccess = 0;
            setResult(RESULT_OK);
            finish();
        }
    }
}
