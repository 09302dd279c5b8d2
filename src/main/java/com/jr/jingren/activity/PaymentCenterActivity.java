/*
 * Shows the cashier screen for one order, lets the user switch payment method and starts the
 * payment. onCreate reads order_sn from the intent and calls cashierHttp with an empty id. Each
 * successful cashier response replaces data, pay_id and pay_code and switches the layout between
 * the method picker with its pay button and a description text. A method picked in the popup comes
 * back through recharge, which reloads the cashier with that id. okClick sends pay_id to the pay
 * call, whose result goes to the alipay or wxpay helper or, for balance, opens
 * PaymentOverActivity; onResume closes this screen with RESULT_OK once a success flag is set.
 */
package com.jr.jingren.activity;

import android.content.Intent;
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
import com.jr.jingren.api.FlowApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.PaymentCenterData;
import com.jr.jingren.data.WxPayData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnRechargeListener;
import com.jr.jingren.popupwindow.RechargePopupWindow;
import com.jr.jingren.utils.DateUtil;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.PaymentUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class note：支付中心
 *
 */
public class PaymentCenterActivity extends BaseActivity implements OnRechargeListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.right_icon_tv)
    TextView rightIconTv;
    @Bind(R.id.qt_relative)
    RelativeLayout qtRelative;
    @Bind(R.id.ok_tv)
    TextView okTv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.content_lin)
    LinearLayout contentLin;
    /**
     * Taken from the intent's "order_sn" extra and sent with both server calls; seeClick passes it
     * on under the key "order_id".
     */
    private String order_sn;
    /**
     * Null until a cashier response arrives; sent by getPaymentHttp as the method to pay with.
     */
    private String pay_id;
    /**
     * Chooses how getPaymentHttp handles the pay result; a null value doubles as the "not loaded
     * yet" guard in okClick.
     */
    private String pay_code;
    /**
     * Replaced on each successful cashier response; gives the popup its payment list and both
     * screens the order amount.
     */
    private PaymentCenterData data;
    private LoadingDialog dialog;
    private Gson gson;
    private PaymentUtils paymentUtils;
    /**
     * Created and registered with Constants.WX_APP_ID in initView, before any wxpay result can be
     * handed to paymentUtils.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_center);
        ButterKnife.bind(this);
        initView();
        // Loads with an empty pay id; until this response arrives data and pay_code stay null,
        // which is why qtClick and okClick check them.
        cashierHttp("");
    }

    private void initView() {
        order_sn = getIntent().getStringExtra("order_sn");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        rightIconTv.setTypeface(TypefaceUtil.getTypeface(this));

        allTitleName.setText("支付中心");

        // paymentUtils must exist before the first onResume, which runs right after onCreate and
        // asks it whether a payment succeeded.
        paymentUtils = new PaymentUtils(this);
        dialog = new LoadingDialog(this);
        gson = new Gson();
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        api.registerApp(Constants.WX_APP_ID);
    }

    @OnClick(R.id.qt_relative)
    public void qtClick() {
        // data is only set after the first cashier response succeeds; a tap before then, or after
        // a failed load, does nothing.
        if (data == null) return;
        // Because this activity is set as the listener, a choice in the popup returns through
        // recharge.
        RechargePopupWindow window = new RechargePopupWindow(this, data.getPayment_list());
        window.setOnRechargeListener(this);
        window.showPop(qtRelative, false);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        // pay_code is only set by a cashier response; a tap before one does nothing.
        if (pay_code == null) return;
        getPaymentHttp();
    }

    @OnClick(R.id.left_go_tv)
    public void goClick() {
        startActivity(new Intent(this, MainTabActivity.class));
        finish();
    }

    @OnClick(R.id.right_see_tv)
    public void seeClick() {
        // The detail screen gets the order number under the key "order_id", not "order_sn".
        startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("order_id", order_sn));
        finish();
    }

    /**
     * function note：按所选支付方式发起支付
     */
    private void getPaymentHttp() {
        dialog.show();
        // Pays with the pay_id and pay_code from the last successful cashier response; okClick
        // calls this only once one has set pay_code.
        FlowApi.getInstance(this).pay(pay_id, order_sn, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    // The branch follows the pay_code from the last cashier response, not anything
                    // in the pay result; bank and cod hide okTv, and any other code matches no
                    // branch, so only the dialog is closed.
                    if (pay_code.equals("alipay")) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The string under "data" is handed to the alipay helper with the
                            // amount; a JSON error is only printed, so the user stays on this
                            // screen with no message.
                            String payInfo = jsonObject.getString("data");
                            paymentUtils.ZfbPayment(payInfo, data.getOrder_amount());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (pay_code.equals("wxpay")) {
                        // For wxpay the whole response is parsed into WxPayData and handed, with
                        // the registered api, to the wxpay helper.
                        WxPayData wxPayData = GsonUtil.fromJSONData(gson, result, WxPayData.class);
                        paymentUtils.WxPayment(api, wxPayData);
                    } else if (pay_code.equals("balance")) {
                        // For balance no helper is called: the completion screen opens at once
                        // with isSuccess true and the amount, and this screen closes.
                        startActivity(new Intent(PaymentCenterActivity.this, PaymentOverActivity.class)
                                .putExtra("order_amount", data.getOrder_amount())
                                .putExtra("isSuccess", true));
                        finish();
                    }
                } else {
                    ApiClient.showMessage(PaymentCenterActivity.this, result);
                }
            }
        });
    }

    /**
     * function note：获取收银台信息（订单总额与当前支付方式）
     */
    private void cashierHttp(String payId) {
        dialog.show();
        FlowApi.getInstance(this).cashier(order_sn, payId, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    // A failed call leaves data, pay_id and pay_code from the previous response,
                    // so the screen keeps its last method.
                    data = GsonUtil.fromJSONData(new Gson(), result, PaymentCenterData.class);

                    // 5 is the length of the label "订单总额：", four characters plus the full-width
                    // colon, the part before the ¥ sign.
                    DateUtil.setColorToEnd(PaymentCenterActivity.this, moneyTv, "订单总额：¥" + data.getOrder_amount(), R.color.colorBlack, 5);

                    pay_id = data.getPay_id();
                    pay_code = data.getPay_code();
                    rightTv.setText(data.getPay_name());

                    // alipay, wxpay and balance show the picker and pay button; bank and cod hide
                    // both and show pay_desc instead. A code matching no case leaves every
                    // visibility as it was.
                    switch (data.getPay_code()) {
                        case "alipay":
                            qtRelative.setVisibility(View.VISIBLE);
                            okTv.setVisibility(View.VISIBLE);
                            contentTv.setVisibility(View.GONE);
                            contentLin.setVisibility(View.GONE);
                            break;
                        case "wxpay":
                            qtRelative.setVisibility(View.VISIBLE);
                            okTv.setVisibility(View.VISIBLE);
                            contentTv.setVisibility(View.GONE);
                            contentLin.setVisibility(View.GONE);
                            break;
                        case "balance":
                            qtRelative.setVisibility(View.VISIBLE);
                            okTv.setVisibility(View.VISIBLE);
                            contentTv.setVisibility(View.GONE);
                            contentLin.setVisibility(View.GONE);
                            break;
                        case "bank":
                            qtRelative.setVisibility(View.GONE);
                            okTv.setVisibility(View.GONE);
                            contentTv.setVisibility(View.VISIBLE);
                            contentLin.setVisibility(View.VISIBLE);

                            contentTv.setText(data.getPay_desc());
                            break;
                        case "cod":
                            qtRelative.setVisibility(View.GONE);
                            okTv.setVisibility(View.GONE);
                            contentTv.setVisibility(View.VISIBLE);
                            contentLin.setVisibility(View.VISIBLE);

                            contentTv.setText(data.getPay_desc());
                            break;
                    }
                } else {
                    ApiClient.showMessage(PaymentCenterActivity.this, result);
                }
            }
        });
    }

    @Override
    public void recharge(String text, String payId, String payCode) {
        // Only the id is used; the text and the pay code are ignored because the server response
        // recalculates the whole screen.
        cashierHttp(payId);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs after returning from a payment app. The static wxIsSuccess is reset
        // to 0 before finishing, so the next payment screen does not close at once on a stale
        // flag.
        if (Constants.wxIsSuccess == 1 || paymentUtils.isSuccess()) {
            Constants.wxIsSuccess = 0;
            setResult(RESULT_OK);
            finish();
        }
    }
}
