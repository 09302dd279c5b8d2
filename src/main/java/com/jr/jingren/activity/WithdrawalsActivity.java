/*
 * Lets the user request a withdrawal. The screen shows the balance passed in the "money" extra,
 * takes an amount and a note, and submits both through UserApi.submitAccountNote. Only a success
 * code sets RESULT_OK for the caller and closes the screen; other codes show the server message
 * and leave the screen open. The loading dialog created in initView is shown before the request
 * and dismissed in the callback in either case.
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

public class WithdrawalsActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.money_edit)
    EditText moneyEdit;
    @Bind(R.id.bz_edit)
    EditText bzEdit;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        moneyTv.setText("账户余额：¥" + getIntent().getStringExtra("money"));
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("提现");
        // Created once here and reused for every submit, so okClick must not run before initView.
        dialog = new LoadingDialog(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        initHttp();
    }

    private void initHttp() {
        String bz = bzEdit.getText().toString();
        String money = moneyEdit.getText().toString();
        // Both fields must be non-empty; the amount is sent as the raw typed text, unparsed.
        if (TextUtils.isEmpty(bz) || TextUtils.isEmpty(money)) {
            ToastUtils.showShort("请填写提现金额或备注");
        } else {
            dialog.show();
            UserApi.getInstance(this).submitAccountNote(bz, money, new GetResultCallBack() {
                @Override
                public void getResult(String result, int code) {
                    if (code == Constants.TYPE_SUCCESS) {
                        // Setting the result before finish lets the calling activity receive
                        // RESULT_OK in onActivityResult.
                        setResult(RESULT_OK);
                        ToastUtils.showShort("申请提现成功");
                        finish();
                    } else
                        ApiClient.showMessage(WithdrawalsActivity.this, result);
                    // Runs on both branches, so the dialog is dismissed after a failure as well as
                    // after a success.
                    dialog.dismiss();
                }
            });
        }
    }
}
