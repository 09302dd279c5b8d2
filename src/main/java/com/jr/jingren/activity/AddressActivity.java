/*
 * Loads the user's addresses with UserApi.getAddressList into a list shared with AddressAdapter.
 * Each success replaces the list's contents, so reloads never duplicate rows. The item-click
 * listener is attached only in choosing mode, where a tap sends that address's id to
 * FlowApi.selectAddress. Any screen returning RESULT_OK under ADDRESS_REQUEST_CODE triggers a full
 * reload.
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

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.adapter.AddressAdapter;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.FlowApi;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.AddressData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 * Lists the addresses; edit and delete are handled by AddressAdapter. With extra "type" 1 (from
 * SettlementActivity) a tap on a row makes it the order's address and returns RESULT_OK.
 */
public class AddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.list_view)
    ListView listView;

    /**
     * Same request code as the adapter's edit, so one check reloads after both add and edit.
     */
    public static final int ADDRESS_REQUEST_CODE = 8979;

    /**
     * 1: choosing the address of an order; anything else: just managing the list.
     */
    private int type;
    /**
     * This is the same list instance the adapter holds, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<AddressData> list;
    private AddressAdapter adapter;
    private LoadingDialog dialog;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initView() {
        // Read before the listener setup below, which depends on it. A missing extra gives 0, the
        // managing mode.
        type = getIntent().getIntExtra("type", 0);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("收货地址");

        gson = new Gson();
        dialog = new LoadingDialog(this);
        list = new ArrayList<>();
        // The adapter receives the same list and loading dialog as this screen.
        adapter = new AddressAdapter(this, list, dialog);
        listView.setAdapter(adapter);
        // Outside choosing mode, this screen attaches no tap handling to the rows.
        if (type == 1) {
            listView.setOnItemClickListener(this);
        }
    }

    private void initHttp() {
        // Shown on every load, including reloads after onActivityResult; each callback dismisses
        // it first.
        dialog.show();
        UserApi.getInstance(this).getAddressList(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    // Cleared before adding, so a reload after an add or edit replaces the rows
                    // rather than appending to them.
                    list.clear();
                    list.addAll(GsonUtil.fromJsonList(gson, result, AddressData.class));
                    adapter.notifyDataSetChanged();
                } else {
                    ApiClient.showMessage(AddressActivity.this, result);
                }
            }
        });
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    // 新建收货地址
    @OnClick(R.id.add_address_tv)
    public void addClick() {
        // Started for a result, so a saved address reloads the list through onActivityResult.
        startActivityForResult(new Intent(this, NewAddressActivity.class), ADDRESS_REQUEST_CODE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.show();
        // position indexes list directly, which matches the adapter's rows because both share the
        // list.
        FlowApi.getInstance(this).selectAddress(list.get(position).getAddress_id(), new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ApiClient.showMessage(AddressActivity.this, result);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled or any other result leaves the list as it is.
        if (requestCode == ADDRESS_REQUEST_CODE && resultCode == RESULT_OK) {
            initHttp();
        }
    }
}
