/*
 * Shows the wallet summary held in the MyData extra "data": money with a ¥ sign in centerTv1,
 * bonus in centerTv2, and points in iconRightTv4. The other icon views get the icon font. Row
 * clicks open BalanceActivity with the money value, or RedPacketsActivity, or AddCouponActivity.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.data.MyData;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;

public class WalletActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.icon_left_tv1)
    TextView iconLeftTv1;
    @Bind(R.id.icon_right_tv1)
    TextView iconRightTv1;
    @Bind(R.id.icon_left_tv2)
    TextView iconLeftTv2;
    @Bind(R.id.icon_right_tv2)
    TextView iconRightTv2;
    @Bind(R.id.icon_left_tv3)
    TextView iconLeftTv3;
    @Bind(R.id.icon_right_tv3)
    TextView iconRightTv3;
    @Bind(R.id.icon_left_tv4)
    TextView iconLeftTv4;
    @Bind(R.id.icon_right_tv4)
    TextView iconRightTv4;
    @Bind(R.id.center_tv2)
    TextView centerTv2;
    @Bind(R.id.center_tv1)
    TextView centerTv1;

    /**
     * Read once in initView and kept for lin1Click; initView dereferences it directly, so the
     * activity must be started with a "data" extra.
     */
    private MyData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        data = (MyData) getIntent().getSerializableExtra("data");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        // iconRightTv4 gets no icon font here; it is given the points value below instead.
        iconLeftTv1.setTypeface(TypefaceUtil.getTypeface(this));
        iconRightTv1.setTypeface(TypefaceUtil.getTypeface(this));
        iconLeftTv2.setTypeface(TypefaceUtil.getTypeface(this));
        iconRightTv2.setTypeface(TypefaceUtil.getTypeface(this));
        iconLeftTv3.setTypeface(TypefaceUtil.getTypeface(this));
        iconRightTv3.setTypeface(TypefaceUtil.getTypeface(this));
        iconLeftTv4.setTypeface(TypefaceUtil.getTypeface(this));
        iconRightTv4.setText(data.getPoints());
        centerTv1.setText("¥" + data.getMoney());
        // The int arguments are 16, 1 (just after the ¥ sign) and the index of the first '.', so
        // for "¥12.50" the last two are 1 and 3. If the money text has no '.', indexOf gives -1.
        ViewUtil.setTextSizeSpan(centerTv1, 16, 1,
                centerTv1.getText().toString().indexOf("."), false);
        centerTv2.setText(data.getBonus());
        allTitleName.setText("我的钱包");
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.lin1)
    public void lin1Click() {
        Intent intent = new Intent(this, BalanceActivity.class);
        // BalanceActivity receives the same money value shown in centerTv1, under the key "money".
        intent.putExtra("money", data.getMoney());
        startActivity(intent);
    }

    @OnClick(R.id.lin2)
    public void lin2Click() {
        IntentNextClass(RedPacketsActivity.class);
    }

    @OnClick(R.id.lin3)
    public void lin3Click() {
        IntentNextClass(AddCouponActivity.class);
    }
}
