/*
 * Phone-number entry step shared by registration and password reset. m_type from the intent picks
 * the title (1 for forgotten password, otherwise register) and is passed on unchanged. The
 * TextWatcher marks the number valid only at 11 characters that DateUtil.isMobileNO accepts.
 * okClick then asks the server to send an SMS code; on success it opens VerifyCodeActivity with
 * the phone and m_type and closes this screen.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.jr.jingren.utils.DateUtil;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.phone_icon_tv)
    TextView phoneIconTv;
    @Bind(R.id.phone_edit)
    EditText phoneEdit;
    @Bind(R.id.ok_tv)
    TextView okTv;
    private int m_type;
    /**
     * Set only by afterTextChanged; it stays false until an accepted 11-character number is typed.
     */
    private boolean isPhone;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        m_type = getIntent().getIntExtra("m_type", 0);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        phoneIconTv.setTypeface(TypefaceUtil.getTypeface(this));
        if (m_type == 1) {
            allTitleName.setText("忘记密码");
        } else {
            allTitleName.setText("注册");
        }
        phoneEdit.addTextChangedListener(this);
        dialog = new LoadingDialog(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        // A number that has not been accepted stops here, so no SMS request is sent.
        if (!isPhone) {
            ToastUtils.showShort("请输入正确手机号");
        } else {
            initHttp(phoneEdit.getText().toString());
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
        // At exactly 11 characters the number is checked by DateUtil.isMobileNO. Any other length,
        // such as 10 or 12, clears isPhone and restores the inactive button background.
        if (s.length() == 11) {
            if (!DateUtil.isMobileNO(s.toString())) {
                // An 11-character number that fails the check shows a toast and leaves the button
                // background unchanged.
                ToastUtils.showShort("手机号不合法");
                isPhone = false;
            } else {
                okTv.setBackgroundResource(R.drawable.red_corners5_bg);
                isPhone = true;
            }
        } else {
            okTv.setBackgroundResource(R.drawable.login_corners_bg);
            isPhone = false;
        }
    }

    /**
     * phone is final so that the callback passes on the number that was sent, even if the field is
     * edited in the meantime.
     */
    private void initHttp(final String phone) {
        dialog.show();
        MainApi.getInstance(this).sendSms(phone, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("获取验证码成功");
                    startActivity(new Intent(RegisterActivity.this, VerifyCodeActivity.class)
                            .putExtra("phone", phone)
                            .putExtra("m_type", m_type));
                    // Finishing here means that pressing back on the code screen does not return
                    // to this one.
                    finish();
                } else {
                    ApiClient.showMessage(RegisterActivity.this, result);
                }
            }
        });
    }
}
