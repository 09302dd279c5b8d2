/*
 * Lists the coupons from the SettlementData passed in the "data" extra and marks the one the order
 * already uses. Tapping a coupon asks the server to apply it to the pending order. On success the
 * activity returns RESULT_OK with no data, so the caller must reload the settlement to see the new
 * totals.
 */
package com.jr.jingren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.FlowApi;
import com.jr.jingren.adapter.DiscountAdapter;
import com.jr.jingren.data.SettlementData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

/**
 * 优惠券选择
 */

public class DiscountActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.list_view)
    ListView listView;
    private SettlementData data;
    private DiscountAdapter adapter;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The extra must be present; the adapter is built from it right away.
        data = (SettlementData) getIntent().getSerializableExtra("data");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("优惠券");
        // The order's current bonus is passed so the adapter can show which coupon is already
        // applied.
        adapter = new DiscountAdapter(this, data.getBonus_list(), data.getOrder().getBonus());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        dialog = new LoadingDialog(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped position indexes the same bonus list the adapter shows.
        initHttp(data.getBonus_list().get(i).getBonus_id());
    }

    private void initHttp(String bonusId) {
        dialog.show();
        FlowApi.getInstance(this).changeBonus(bonusId, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    // No result intent is attached; only the code tells the caller to refresh.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On failure the screen stays open, so the user can pick again.
                    ApiClient.showMessage(DiscountActivity.this, result);
                }
            }
        });
    }

}
