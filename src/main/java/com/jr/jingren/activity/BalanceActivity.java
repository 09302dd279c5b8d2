/*
 * Shows the balance passed in, then loads the paged ledger with UserApi.getAccountLog. Each page-1
 * response replaces the list and overwrites the shown balance with user_money, while later pages
 * only append log_list entries. Pull-to-refresh and load-more set page and call initHttp.
 * Recharge, withdraw and a tapped row are started for a result, and RESULT_OK from any of them
 * reloads from page 1 with the loading dialog.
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
import com.jr.jingren.adapter.BalanceAdapter;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.BalanceData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnLoadListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.view.MySwipeRefreshLayout;
import com.jr.jingren.view.NewSwipeRefreshLayout;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额
 * Balance (extra "money", then user_money from the server) and the paged recharge/withdrawal
 * ledger. A row opens BalanceBillActivity; recharge, withdraw and the account detail are reached
 * from here.
 */
public class BalanceActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnLoadListener, NewSwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;

    /**
     * Every screen started from here answers RESULT_OK after changing the ledger, which reloads
     * page 1.
     */
    private final int BALANCE_REQUEST_CODE = 0x1234;

    /**
     * The balance on screen. It is passed to the recharge and withdraw screens as extra "money"
     * and is refreshed from the server on each page-1 load.
     */
    private String money;
    private List<BalanceData.BalanceListData> list;
    private BalanceAdapter adapter;
    private LoadingDialog dialog;
    private Gson gson;
    /**
     * One-based page; 1 replaces the list, later pages are appended.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("余额");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("明细");
        allTitleRightTv.setTextSize(16);

        money = getIntent().getStringExtra("money");
        // Until a response arrives the extra is shown as is; a missing extra displays "¥null".
        moneyTv.setText("¥" + money);

        gson = new Gson();
        dialog = new LoadingDialog(this);
        list = new ArrayList<>();
        adapter = new BalanceAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        // Dismissed by the first initHttp callback, which onCreate starts right after.
        dialog.show();
    }

    private void initHttp() {
        UserApi.getInstance(this).getAccountLog(page, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // Closed before the result check, so it also closes on error.
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    BalanceData data = GsonUtil.fromJSONData(gson, result, BalanceData.class);
                    // Only page 1 resets the list and the balance. For example, page 2 adds its
                    // entries after those of page 1.
                    if (page == 1) {
                        list.clear();
                        money = data.getUser_money();
                        moneyTv.setText("¥" + money);
                    }
                    // Entries are appended as returned, after the rows already shown.
                    list.addAll(data.getLog_list());
                    adapter.notifyDataSetChanged();
                } else {
                    ApiClient.showMessage(BalanceActivity.this, result);
                }
                // Called on success and failure alike, so the load-more indicator always stops.
                swipeRefresh.loadComplete();
            }
        });
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    // 账户明细
    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // The bill detail screen is started without a result, so it never triggers a reload.
        IntentNextClass(BillDetailsActivity.class);
    }

    // 充值
    @OnClick(R.id.recharge_tv)
    public void rechargeClick() {
        startActivityForResult(new Intent(this, RechargeActivity.class).putExtra("money", money), BALANCE_REQUEST_CODE);
    }

    // 提现
    @OnClick(R.id.withdrawals_tv)
    public void withdrawalsClick() {
        startActivityForResult(new Intent(this, WithdrawalsActivity.class).putExtra("money", money), BALANCE_REQUEST_CODE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped ledger entry is passed whole as extra "data". position indexes list, which
        // the adapter shares.
        startActivityForResult(new Intent(this, BalanceBillActivity.class).putExtra("data", list.get(position)), BALANCE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BALANCE_REQUEST_CODE && resultCode == RESULT_OK) {
            // Resets to page 1 so the callback replaces the list and rereads user_money. The
            // dialog is shown here because initHttp does not show it itself.
            page = 1;
            dialog.show();
            initHttp();
        }
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before the request, so the callback appends.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the callback clear the list and refresh the balance.
        page = 1;
        initHttp();
    }
}
