/*
 * Recharge screen: it shows the balance passed in the intent, lets the user pick an online payment
 * method and enter an amount, then starts an Alipay or WeChat payment. onCreate builds the views
 * and requests the list of payment methods. The row click opens a popup over that list, and the
 * popup's choice comes back through recharge, which sets pay_id and pay_code. okClick sends the
 * amount with the chosen pay_id, and the reply is handed to PaymentUtils according to pay_code.
 * When the user comes back from the payment app, onResume checks the success flags and closes the
 * screen with RESULT_OK.
 */
package com.jr.jingren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.PaymentCenterData;
import com.jr.jingren.data.WxPayData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnRechargeListener;
import com.jr.jingren.popupwindow.RechargePopupWindow;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.PaymentUtils;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity implements OnRechargeListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.money_edit)
    EditText moneyEdit;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    @Bind(R.id.zfb_lin)
    LinearLayout zfbLin;
    @Bind(R.id.online_tv)
    TextView onlineTv;
    @Bind(R.id.ok_tv)
    TextView okTv;
    /**
     * These defaults hold until the popup reports a choice: pay_id "1" together with the Alipay
     * branch in rechargeHttp.
     */
    private String pay_id="1";
    private String pay_code="alipay";
    private LoadingDialog dialog;
    private PaymentUtils paymentUtils;
    //微信支付第三方
    private IWXAPI api;
    private String amount;//充值金额

    /**
     * Holds the payment methods from onlineHttp and stays null until that request succeeds, which
     * keeps zfbClick from opening a popup without data.
     */
    private List<PaymentCenterData.PaymentCenterListData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initView();
        // Runs after initView so that the loading dialog it shows already exists.
        onlineHttp();
    }

    private void initView(){
        moneyTv.setText("账户余额："+'\u00A5'+getIntent().getStringExtra("money"));
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("充值");
        dialog = new LoadingDialog(this);
        paymentUtils=new PaymentUtils(this);
        // The WeChat API is created and registered here, before any reply can reach WxPayment with
        // it.
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        api.registerApp(Constants.WX_APP_ID);
    }

    @OnClick(R.id.all_title_left_tv) public void leftClick(){
        finish();
    }

    @OnClick(R.id.zfb_lin) public void zfbClick(){
        if (list!=null){
            RechargePopupWindow window=new RechargePopupWindow(this,list);
            window.setOnRechargeListener(this);
            window.showPop(zfbLin,false);
        }
    }

    @OnClick(R.id.ok_tv) public void okClick(){
        amount=moneyEdit.getText().toString();
        // Only emptiness is checked here; the amount goes to the server as typed.
        if (TextUtils.isEmpty(amount)){
            ToastUtils.showShort("请输入金额");
        }else {
            rechargeHttp();
        }
    }

    /**
     * 充值
     */
    private void rechargeHttp(){
        dialog.show();
        UserApi.getInstance(this).payAccount(pay_id, "", amount,new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS){
                    // The result is set before the branch, so the caller sees RESULT_OK even if
                    // the payment step below is not reached.
                    setResult(Activity.RESULT_OK);
                    try {
                        if (pay_code.equals("alipay")){
                            //进入支付宝支付
                            JSONObject jsonObject=new JSONObject(result);
                            // For Alipay, the reply's "data" string is the order info passed on; a
                            // reply without it throws JSONException, which is only printed.
                            String payInfo=jsonObject.getString("data");
                            paymentUtils.ZfbPayment(payInfo,amount);
                        }else if (pay_code.equals("wxpay")){
                            //进入微信支付界面
                            WxPayData data= GsonUtil.fromJSONData(new Gson(),result,WxPayData.class);
                            paymentUtils.WxPayment(api,data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    ApiClient.showMessage(RechargeActivity.this,result);
                }
            }
        });
    }

    /**
     * 获取线上充值方法
     */
    private void onlineHttp(){
        dialog.show();
        UserApi.getInstance(this).getOnlinePayment(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS){
                    list= GsonUtil.fromJsonList(new Gson(),result,PaymentCenterData.PaymentCenterListData.class);
                }else {
                    ApiClient.showMessage(RechargeActivity.this,result);
                }
            }
        });
    }

    @Override
    /**
     * 选择充值方式
     */
    public void recharge(String text,String pay_id, String pay_code) {
        // Stores the popup's choice for the next rechargeHttp and shows its label in onlineTv.
        this.pay_id=pay_id;
        this.pay_code=pay_code;
        onlineTv.setText(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on first start, where paymentUtils already exists because onCreate
        // created it. The static wxIsSuccess is reset to 0 so that a later screen does not read
        // this payment's success.
        if (Constants.wxIsSuccess==1||paymentUtils.isSuccess()){
            //支付成功
            Constants.wxIsSuccess=0;
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
