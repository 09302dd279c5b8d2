/*
 * Lets the user choose a payment method for the settlement passed in the serializable extra
 * "data". initView builds the list with online methods first and gives the adapter the order's
 * current pay_id. A tap sends selectPayment for that item. Success returns RESULT_OK and closes
 * the screen, and a failure shows the server message and keeps the screen open.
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
import com.jr.jingren.adapter.PaymentAdapter;
import com.jr.jingren.data.SettlementData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.list_view)
    ListView listView;
    private PaymentAdapter adapter;
    private List<SettlementData.PaymentListData> list;
    private LoadingDialog dialog;
    private SettlementData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The extra must be present, because the payment list and the order are read from it at
        // once.
        data = (SettlementData) getIntent().getSerializableExtra("data");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("支付方式");

        list = new ArrayList<>();

        // Online payment methods go first
        for (int i = 0; i < data.getPayment_list().size(); i++) {
            SettlementData.PaymentListData item = data.getPayment_list().get(i);
            // Inserting each online item at index 0 reverses the online items' order, while
            // offline items keep theirs: [A online, B offline, C online] becomes [C, A, B].
            if (item.getIs_online().equals("1")) {
                list.add(0, item);
            } else {
                list.add(item);
            }
        }

        // The adapter receives the pay_id already stored on the order together with the reordered
        // list.
        adapter = new PaymentAdapter(this, list, data.getOrder().getPay_id());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        dialog = new LoadingDialog(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // list has the same order the adapter shows, so the position picks the tapped method.
        initHttp(list.get(position).getPay_id());
    }

    private void initHttp(String pay_id) {
        dialog.show();
        FlowApi.getInstance(this).selectPayment(pay_id, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // The dialog is closed before the result is checked, so it goes away on both
                // outcomes.
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    // RESULT_OK tells the calling screen that the choice was saved.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ApiClient.showMessage(PaymentActivity.this, result);
                }
            }
        });
    }
}
