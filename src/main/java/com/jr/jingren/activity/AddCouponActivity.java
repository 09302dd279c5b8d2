/*
 * Lets the user type a coupon number and submit it. okClick trims the input and rejects an empty
 * entry with a toast; otherwise it shows the loading dialog while UserApi.addBonus runs. The
 * callback closes the dialog and either finishes or shows the server's message, leaving the screen
 * open for another try.
 */
package com.jr.jingren.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

/**
 * 添加优惠券
 * A coupon number goes to user/add_bonus; success returns RESULT_OK.
 */
public class AddCouponActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.edit_text)
    EditText editText;

    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coupon);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("添加优惠券");
        // Created here so okClick can show it. initView runs after ButterKnife.bind in onCreate,
        // so the title views already exist.
        dialog = new LoadingDialog(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        // The input is trimmed first, so input of only spaces counts as empty and never reaches
        // the server.
        String number = editText.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort("请输入优惠券号码");
            return;
        }
        dialog.show();
        UserApi.getInstance(this).addBonus(number, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // Dismissed before the code is checked, so the dialog closes on failure too.
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("添加成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ApiClient.showMessage(AddCouponActivity.this, result);
                }
            }
        });
    }
}
