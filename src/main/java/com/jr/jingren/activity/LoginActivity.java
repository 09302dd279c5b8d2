package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.MainApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.LoginData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.DateUtil;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.LoginSampleHelper;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.jr.jingren.utils.ToastUtils;

/**
 * 登录界面
 * Phone and password go to user/login. An approved account is saved (prefs token, im_id, im_psw)
 * and opens MainTabActivity; any other shop-profile flag opens PerfectDataActivity with that flag.
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.phone_edit)
    EditText phoneEdit;
    @Bind(R.id.psw_edit)
    EditText pswEdit;

    /**
     * flag value of an approved shop profile. PerfectDataActivity gives "-1" its own notice;
     * every value other than this one goes there.
     */
    private final String FLAG_APPROVED = "1";

    private LoadingDialog dialog;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // No back button: this screen is the start of the app when nobody is logged in.
        allTitleName.setText("登录");
        dialog = new LoadingDialog(this);
        gson = new Gson();
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        // Checks run in order and only the first failing one is shown.
        String phone = phoneEdit.getText().toString();
        String psw = pswEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
        } else if (!DateUtil.isMobileNO(phone)) {
            ToastUtils.showShort("手机号不合法");
        } else if (TextUtils.isEmpty(psw)) {
            ToastUtils.showShort("请输入密码");
        } else {
            initHttp(phone, psw);
        }
    }

    // 注册
    @OnClick(R.id.register_tv)
    public void registerClick() {
        startActivity(new Intent(this, RegisterActivity.class).putExtra("m_type", 0));
    }

    // 忘记密码
    @OnClick(R.id.forget_tv)
    public void forgetClick() {
        startActivity(new Intent(this, RegisterActivity.class).putExtra("m_type", 1));
    }

    private void initHttp(String phone, String psw) {
        dialog.show();
        MainApi.getInstance(this).login(phone, psw, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // Dismissed before the code check, so a failed login closes it too.
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    LoginData data = GsonUtil.fromJSONData(gson, result, LoginData.class);
                    // Set before the flag check, so the main screen and PerfectDataActivity both
                    // get the token.
                    Constants.token = data.getToken();
                    if (FLAG_APPROVED.equals(data.getFlag())) {
                        // Saved so that SplashActivity goes straight to the main screen next time.
                        SharedPreferencesUtils.setParam(LoginActivity.this, "token", data.getToken());
                        // The IM id and password are saved only for an approved account, together
                        // with the token.
                        SharedPreferencesUtils.setParam(LoginActivity.this, "im_id", data.getOpenim_userid());
                        SharedPreferencesUtils.setParam(LoginActivity.this, "im_psw", data.getOpenim_password());
                        // 登录即时通讯
                        LoginSampleHelper.getInstance().login_Sample(data.getOpenim_userid(), data.getOpenim_password());
                        startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
                    } else {
                        // Like a fresh registration (SetUpPswActivity), the token is kept in
                        // memory only, so the next start asks for the login again until the shop
                        // profile is approved.
                        startActivity(new Intent(LoginActivity.this, PerfectDataActivity.class)
                                .putExtra("flag", data.getFlag()));
                    }
                    // Login leaves the back stack in both branches, so Back does not return here.
                    finish();
                } else {
                    ApiClient.showMessage(LoginActivity.this, result);
                }
            }
        });
    }
}
