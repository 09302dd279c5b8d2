/*
 * Lets the user toggle the is_jiagong flag for each item of a settlement passed in the intent
 * under "data". Only goods whose jiagong_fee parses above zero are listed, and tapping one sends
 * the opposite flag through FlowApi.selectProcessing. On success the item's own flag is flipped,
 * the result is set to RESULT_OK for the caller, and the list redraws. On failure the returned
 * message is shown.
 */
package com.jr.jingren.activity;

import android.content.Intent;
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
import com.jr.jingren.adapter.MachiningAdapter;
import com.jr.jingren.data.SettlementData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 来架加工
 */

public class MachiningActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.list_view)
    ListView listView;

    private List<SettlementData.GoodsListData> list;
    private MachiningAdapter adapter;
    private SettlementData data;

    private LoadingDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machining);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The extra is cast to SettlementData, and its goods list is read right away to build the
        // list.
        data = (SettlementData) getIntent().getSerializableExtra("data");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("来架加工");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("来架加工?");
        allTitleRightTv.setTextSize(16);

        list = new ArrayList<>();
        // A fee of "0" or "0.00" leaves the item out, while "12.5" keeps it. The filtered list is
        // the one the adapter shows.
        for (SettlementData.GoodsListData goods : data.getGoods_list()) {
            if (Double.parseDouble(goods.getJiagong_fee()) > 0) {
                list.add(goods);
            }
        }
        adapter = new MachiningAdapter(this, list);
        listView.setAdapter(adapter);
        // When no goods pass the fee filter, the no-content view is shown in place of the list.
        listView.setEmptyView(findViewById(R.id.no_content_relative));
        listView.setOnItemClickListener(this);

        dialog = new LoadingDialog(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        startActivity(new Intent(this, WebActivity.class).
                putExtra("url", "https://www.shop.example/index.php?c=app&a=laijia"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the filtered list, which is the adapter's own list, so it maps straight
        // to the tapped item.
        initHttp(list.get(position));
    }

    private void initHttp(final SettlementData.GoodsListData goodListData) {
        dialog.show();
        String is_jiagong;
        // Only "1" counts as on. Any other value is treated as off, so the request asks for "1".
        if (goodListData.getIs_jiagong().equals("1")) {
            is_jiagong = "0";
        } else {
            is_jiagong = "1";
        }

        FlowApi.getInstance(this).selectProcessing(goodListData.getRec_id(),
                is_jiagong, new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int code) {
                        // The dialog is dismissed first, so it closes whether or not the request
                        // succeeded.
                        dialog.dismiss();
                        if (code == Constants.TYPE_SUCCESS) {
                            // The local flag flips only after the server accepts the change, so a
                            // failure leaves the row as it was. For example, "1" becomes "0" here.
                            if (goodListData.getIs_jiagong().equals("1")) {
                                goodListData.setIs_jiagong("0");
                            } else {
                                goodListData.setIs_jiagong("1");
                            }
                            // RESULT_OK tells the launching screen that at least one item changed.
                            // It is set again on each success.
                            setResult(RESULT_OK);
                            adapter.notifyDataSetChanged();
                        } else {
                            ApiClient.showMessage(MachiningActivity.this, result);
                        }
                    }
                });
    }
}
