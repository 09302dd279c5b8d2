/*
 * Shows a payment outcome read from the launching intent. initView reads the "isSuccess" extra and
 * fills the title, description and amount line for success, or the failure reason with a fail icon
 * in the title color. The back view only closes the screen.
 */
package com.jr.jingren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.utils.DateUtil;
import com.jr.jingren.utils.TypefaceUtil;

/**
 * class note：支付完成
 *
 */
public class PaymentOverActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    @Bind(R.id.des_tv)
    TextView desTv;
    private boolean isSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_over);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        iconTv.setTypeface(TypefaceUtil.getTypeface(this));

        // Defaults to false, so an intent without this extra shows the failure layout.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);

        if (isSuccess) {
            allTitleName.setText("支付成功");
            desTv.setText("支付成功");
            // 5 is the length of the label "支付总额：", so the same split as on the cashier screen
            // falls before the ¥ sign.
            DateUtil.setColorToEnd(this, moneyTv, "支付总额：¥" + getIntent().getStringExtra("order_amount"), R.color.colorText, 5);
        } else {
            allTitleName.setText("支付失败");
            desTv.setText("支付失败");
            // "失败原因：" is also five characters long; the reason comes from the "error_msg" extra.
            DateUtil.setColorToEnd(this, moneyTv, "失败原因：" + getIntent().getStringExtra("error_msg"), R.color.colorText, 5);
            iconTv.setText(getResources().getString(R.string.choose_fail_icon));
            iconTv.setTextColor(getResources().getColor(R.color.colorTitle));
        }
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }
}
