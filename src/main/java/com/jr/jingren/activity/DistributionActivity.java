/*
 * Lets the user pick a shipping method for an order being settled. The SettlementData passed in
 * the intent fills the list, and the order's current shipping id is given to the adapter. Tapping
 * a row sends that method to FlowApi.selectShipping while a loading dialog shows. On success the
 * screen returns RESULT_OK and closes; on failure it shows the server message and stays open for
 * another choice.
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
import com.jr.jingren.adapter.DistributionAdapter;
import com.jr.jingren.data.SettlementData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

/**
 * 配送方式
 */
public class DistributionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.list_view)
    ListView listView;

    private SettlementData data;
    private DistributionAdapter adapter;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);
        ButterKnife.bind(this);
        initView();
    }

    //初始化view
    private void initView() {
        // The launching screen must put a SettlementData under "data"; it is used right below, so
        // this extra is required.
        data = (SettlementData) getIntent().getSerializableExtra("data");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("配送方式");

        adapter = new DistributionAdapter(this, data.getShipping_list(), data.getOrder().getShipping_id());
        listView.setAdapter(adapter);
        dialog = new LoadingDialog(this);

        listView.setOnItemClickListener(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same shipping list the adapter was built from, and no header
        // rows are added here.
        initHttp(data.getShipping_list().get(position).getShipping_id());
    }

    //网络请求
    private void initHttp(String shippingId) {
        dialog.show();
        FlowApi.getInstance(this).selectShipping(shippingId, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // Dismissed before either branch, so the dialog does not outlive the request
                // whether the screen finishes or stays.
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ApiClient.showMessage(DistributionActivity.this, result);
                }
            }
        });
    }
}
