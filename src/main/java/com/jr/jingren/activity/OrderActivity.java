/*
 * Shows the user's orders across five radio-group tabs. Tabs 0 to 3 list OrderData through one
 * adapter and tab 4 lists CommentOrderData through another. Checking a tab records its index,
 * swaps in the matching adapter and reloads page 1; pull-to-refresh also reloads page 1, while
 * load-more asks for the next page. initHttp fetches a page for the current tab and, on success,
 * replaces the list on page 1 or appends to it otherwise, then closes the loading dialog and the
 * load state. The position field is shared by the request, its callback and item clicks, so it
 * must be set before a load starts.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.adapter.CommentOrderAdapter;
import com.jr.jingren.adapter.OrderAdapter;
import com.jr.jingren.data.CommentOrderData;
import com.jr.jingren.data.OrderData;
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

public class OrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnLoadListener, NewSwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.red_packets_view)
    View redPacketsView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.no_content_relative)
    View noContent;

    /**
     * position is the current tab index, 0 to 4, where 4 selects the comment list; page is the
     * 1-based page last requested.
     */
    private int position, page = 1;
    private List<OrderData> list;
    private OrderAdapter adapter;
    private CommentOrderAdapter commentAdapter;
    private Gson gson;

    private List<CommentOrderData> commentList;
    private LoadingDialog dialog;

    public static final int ORDER_REQUEST_CODE = 1365;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        list = new ArrayList<>();
        commentList = new ArrayList<>();
        gson = new Gson();
        dialog = new LoadingDialog(this);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("商品订单");

        adapter = new OrderAdapter(this, list, dialog, noContent);
        commentAdapter = new CommentOrderAdapter(this, commentList, noContent);
        // The starting tab comes from the launching intent, defaulting to 0, and picks the initial
        // adapter.
        position = getIntent().getIntExtra("position", 0);
        if (position == 4) {
            listView.setAdapter(commentAdapter);
        } else {
            listView.setAdapter(adapter);
        }
        // Posted so it runs after the checked-change listener below is set and after layout. The
        // click then both triggers the first load and gives the indicator real positions and
        // widths.
        radioGroup.post(new Runnable() {
            @Override
            public void run() {
                radioGroup.getChildAt(position).performClick();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button1:
                        RadioClick(0, adapter);
                        break;
                    case R.id.radio_button2:
                        RadioClick(1, adapter);
                        break;
                    case R.id.radio_button3:
                        RadioClick(2, adapter);
                        break;
                    case R.id.radio_button4:
                        RadioClick(3, adapter);
                        break;
                    case R.id.radio_button5:
                        RadioClick(4, commentAdapter);
                        break;
                }
                setMarginLayoutParams(group.findViewById(checkedId));
            }
        });
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * Sets the field before refresh so initHttp captures the new tab; the dialog shown here is
     * dismissed by the request's callback.
     */
    private void RadioClick(int position, BaseAdapter adapter) {
        this.position = position;
        listView.setAdapter(adapter);
        refresh();
        dialog.show();
    }

    // Centers the indicator view under the given tab
    private void setMarginLayoutParams(View v) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) redPacketsView.getLayoutParams();
        // For a tab at left 200 px and width 100 px with a 40 px indicator, the margin is 200 + 50
        // - 20 = 230 px.
        params.leftMargin = v.getLeft() + v.getWidth() / 2 - redPacketsView.getWidth() / 2;
        redPacketsView.setLayoutParams(params);
    }

    private void initHttp() {
        // The tab and page asked for, as the fields may change before the reply arrives.
        final int tab = position, requested = page;
        UserApi.getInstance(this).getOrders(tab, requested, new GetResultCallBack() {
            @Override
            public void getResult(String json, int code) {
                // A reply for a tab left meanwhile is dropped; the shown tab's own reply closes the
                // dialog and load state.
                if (tab != position) return;
                if (code == Constants.TYPE_SUCCESS) {
                    if (tab == 4) {
                        // Page 1 replaces the data, so a refresh or tab switch starts fresh, while
                        // later pages append.
                        if (requested == 1)
                            commentList.clear();
                        commentList.addAll(GsonUtil.fromJsonList(gson, json, CommentOrderData.class));
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        if (requested == 1)
                            list.clear();
                        list.addAll(GsonUtil.fromJsonList(gson, json, OrderData.class));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ApiClient.showMessage(OrderActivity.this, json);
                    // Undoes the increment from onLoadMore so the next load retries the same page;
                    // page 1 stays at 1.
                    if (page > 1) page--;
                }
                dialog.dismiss();
                // Runs on both success and failure so the swipe layout leaves its loading state
                // either way.
                swipeRefresh.loadComplete();
            }
        });
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    private void refresh() {
        page = 1;
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parameter position is the row, while this.position is the tab, which chooses both
        // the list to read and the screen to open.
        if (this.position == 4)
            startActivity(new Intent(this, DetailsActivity.class).putExtra("id", commentList.get(position).getGoods_id()));
        else
            startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("order_id", list.get(position).getOrder_id()));
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request and rolled back on failure.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for ORDER_REQUEST_CODE reloads page 1 of the current tab.
        if (resultCode == RESULT_OK && ORDER_REQUEST_CODE == requestCode)
            refresh();
    }
}
