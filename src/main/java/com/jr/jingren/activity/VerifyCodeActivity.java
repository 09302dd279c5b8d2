/*
 * Lets a user confirm an SMS code for the phone number passed in the intent, then opens
 * SetUpPswActivity with the phone, code and m_type. A main-thread Handler drives a resend
 * countdown in sendTv from the shared time field. sendClick asks the server for a new code only
 * while time is back at 60, and a successful request restarts the countdown. okClick checks the
 * code length before calling checkSms, and afterTextChanged recolours okTv at the same
 * six-character threshold. onDestroy stops the countdown.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

public class VerifyCodeActivity extends BaseActivity implements TextWatcher {

    private LoadingDialog dialog;
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.lj_tv)
    TextView ljTv;
    @Bind(R.id.send_tv)
    TextView sendTv;
    @Bind(R.id.code_edit)
    EditText codeEdit;
    @Bind(R.id.ok_tv)
    TextView okTv;

    /**
     * Seconds left before a resend is allowed; 60 means no countdown is running, which is the
     * value sendClick checks.
     */
    private int time = 60;
    private int m_type;
    private Handler handler = new Handler();
    /**
     * Each run ticks once per second: from 60 it shows 59 and reposts itself, counting down until
     * it shows 1. The next run finds time at 1, resets it to 60 and shows the plain resend label,
     * which ends the loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time > 1) {
                time--;
                sendTv.setText("重新发送(" + time + ")");
                handler.postDelayed(this, 1000);
            } else {
                time = 60;
                sendTv.setText("重新发送");
                handler.removeCallbacks(this);
            }
        }
    };
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The current value, 0 unless already set, is the fallback when the extra is missing; it
        // is only forwarded to SetUpPswActivity.
        m_type = getIntent().getIntExtra("m_type", m_type);
        dialog = new LoadingDialog(this);
        phone = getIntent().getStringExtra("phone");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("获取验证码");
        // Starts the countdown on entry without sending any request, so a resend is blocked for
        // roughly the first minute.
        handler.postDelayed(runnable, 1000);
        codeEdit.addTextChangedListener(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.send_tv)
    public void sendClick() {
        // Taps during a countdown are ignored.
        if (time == 60) {
            initHttp();
        }
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        String code = codeEdit.getText().toString();
        // Only the length is checked here; a code of six or more characters is sent to the server
        // exactly as typed.
        if (TextUtils.isEmpty(code) || code.length() < 6) {
            ToastUtils.showShort("请输入正确验证码");
        } else {
            checkSmsHttp(code);
        }
    }

    /**
     * 获取验证码
     */
    private void initHttp() {
        dialog.show();
        MainApi.getInstance(this).sendSms(phone, new GetResultCallBack() {
            @Override
            public void getResult(String value, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    // Using post rather than postDelayed shows 59 at once after a successful send.
                    handler.post(runnable);
                    ToastUtils.showShort("获取验证码成功");
                } else {
                    ApiClient.showMessage(VerifyCodeActivity.this, value);
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the background changes; okTv stays clickable, and okClick repeats the same length
        // check.
        if (s.length() >= 6) {
            okTv.setBackgroundResource(R.drawable.red_corners5_bg);
        } else {
            okTv.setBackgroundResource(R.drawable.login_corners_bg);
        }
    }

    /**
     * 验证验证码
     */
    private void checkSmsHttp(final String code) {
        dialog.show();
        MainApi.getInstance(this).checkSms(phone, code, new GetResultCallBack() {
            @Override
            public void getResult(String value, int resultCode) {
                dialog.dismiss();
                if (resultCode == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("验证成功");
                    startActivity(new Intent(VerifyCodeActivity.this, SetUpPswActivity.class)
                            .putExtra("phone", phone)
                            .putExtra("code", code).putExtra("m_type", m_type));
                    finish();
                } else {
                    ApiClient.showMessage(VerifyCodeActivity.this, value);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this, the pending runnable would keep updating sendTv after the activity is
        // gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
