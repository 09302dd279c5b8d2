/*
 * Screen where the user enters how many points to apply to an order. onCreate inflates the layout,
 * binds the views, then fills the title bar and texts from the intent extras your_integral,
 * order_max_integral and integral. Confirming sends the entered text through
 * FlowApi.changeIntegral while a loading dialog shows. Success returns RESULT_OK to the caller and
 * closes the screen; failure shows the server message and keeps it open.
 */
package com.jr.jingren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.FlowApi;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

public class IntegralActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.edit_text)
    EditText editText;
    private LoadingDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        // Binding must come before initView, because initView dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("积分");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("清空");
        allTitleRightTv.setTextSize(16f);

        // Created here so that initHttp can show it; okClick therefore depends on initView having
        // run.
        dialog = new LoadingDialog(this);

        moneyTv.setText("你还剩余" + getIntent().getStringExtra("your_integral") + "个积分");
        editText.setHint("最多可使用" + getIntent().getStringExtra("order_max_integral") + "个积分");
        String integral = getIntent().getStringExtra("integral");
        // A stored value of "0" leaves the box empty, so the hint with the maximum shows instead.
        // Any other value, for example "50", is prefilled.
        if (!integral.equals("0")) editText.setText(integral);
    }

    //返回
    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    //清空
    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        editText.setText("");
    }

    //确定
    @OnClick(R.id.ok_tv)
    public void okClick() {
        // The text is passed on exactly as typed, including an empty string.
        initHttp(editText.getText().toString());
    }

    private void initHttp(String integral) {
        dialog.show();
        FlowApi.getInstance(this).changeIntegral(integral, new GetResultCallBack() {
            @Override
            public void getResult(String msg, int code) {
                // The dialog is dismissed before branching, so it closes on both success and
                // failure.
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    // RESULT_OK tells the starting activity that the change succeeded.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ApiClient.showMessage(IntegralActivity.this, msg);
                }
            }
        });
    }
}
