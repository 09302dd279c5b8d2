/*
 * Sets a password using a phone and code that arrive as intent extras. m_type chooses the action:
 * 1 resets the password, and any other value, including a missing one, registers a new account.
 * okClick checks the entered password before calling the matching MainApi method. afterTextChanged
 * switches the confirm button's background as the length crosses 4 characters. A successful
 * registration stores the returned token in Constants.token and goes on to PerfectDataActivity,
 * while a successful reset just closes the screen.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.MainApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUpPswActivity extends BaseActivity implements TextWatcher {


    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.psw_icon_tv)
    TextView pswIconTv;
    @Bind(R.id.psw_edit)
    EditText pswEdit;
    @Bind(R.id.ok_tv)
    TextView okTv;


    /**
     * phone and code are read once in initView and sent unchanged together with the password.
     */
    private String phone;
    private String code;
    private int m_type;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up_psw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        dialog = new LoadingDialog(this);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        m_type = getIntent().getIntExtra("m_type",0);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        pswIconTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("设置密码");
        pswEdit.addTextChangedListener(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick(){
        finish();
    }

    @OnClick(R.id.ok_tv)
    public void okClick(){
        String psw = pswEdit.getText().toString();
        // Passwords shorter than 4 characters are refused with a toast giving the 4-20 character
        // range, e.g. "abc" is refused and "abcd" is sent.
        if (!TextUtils.isEmpty(psw) && psw.length() >= 4){
            if (m_type == 1){
                initWjHttp(psw);
            }else {
                initHttp(psw);
            }
        }else {
            ToastUtils.showShort("密码长度为4-20个字符");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the same threshold of 4 as okClick, so the button looks active exactly when a click
        // would submit.
        if (s.length() >= 4){
            okTv.setBackgroundResource(R.drawable.red_corners5_bg);
        }else {
            okTv.setBackgroundResource(R.drawable.login_corners_bg);
        }
    }

    private void initHttp(String psw){
        // The loading dialog is shown before the request and dismissed first thing in the
        // callback, whatever the outcome.
        dialog.show();
        MainApi.getInstance(this).register(psw, phone, code, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS){
                    ToastUtils.showShort("注册成功");
                    try {
                        // Reads data.token from the response JSON; if parsing fails, the trace is
                        // printed and the flow still moves on to PerfectDataActivity.
                        Constants.token = new JSONObject(result).getJSONObject("data").getString("token");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(new Intent(SetUpPswActivity.this,PerfectDataActivity.class));
                    finish();
                }else {
                    ApiClient.showMessage(SetUpPswActivity.this,result);
                }
            }
        });
    }

    private void initWjHttp(String psw){
        MainApi.getInstance(this).resetPassword(psw, phone, code, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS){
                    // After a reset only this screen is finished, which returns to whatever
                    // started it.
                    ToastUtils.showShort("修改密码成功");
                    finish();
                }else {
                    ApiClient.showMessage(SetUpPswActivity.this,result);
                }
            }
        });
    }
}
