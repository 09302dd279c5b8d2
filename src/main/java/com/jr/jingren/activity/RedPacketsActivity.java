/*
 * Coupon list screen with three tabs (unused, used, overdue) and a paged list that refreshes on
 * pull and loads more at the end. The selected tab sets type, and refresh resets page to 1 before
 * initHttp requests that page for that type; onLoadMore raises page first. A reply replaces the
 * list on page 1 and is appended otherwise, then the adapter is notified; the adapter also
 * receives the empty-state view. An indicator view under the tabs is moved to the left edge of the
 * checked button.
 */
package com.jr.jingren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.adapter.RedPacketsAdapter;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.RedPacketsData;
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
 * 红包list
 */
public class RedPacketsActivity extends BaseActivity implements OnLoadListener, NewSwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.red_packets_view)
    View redView;
    @Bind(R.id.radio_button1)
    RadioButton radioButton1;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.no_content_relative)
    View noContent;
    private LoadingDialog dialog;
    private List<RedPacketsData> list;
    private RedPacketsAdapter adapter;
    private Gson gson;
    /**
     * Next page to request. It starts at 1 and is stepped back only after a failed request.
     */
    private int page = 1;
    /**
     * Server filter for the current tab, one of unused, used or overdue.
     */
    private String type = "unused";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packets);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initView() {
        list = new ArrayList<>();
        gson = new Gson();
        dialog = new LoadingDialog(this);
        adapter = new RedPacketsAdapter(this, list,noContent);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("优惠券");
        // Posted so that it runs after layout, because before that the button's width and left
        // position are 0. The indicator takes the first button's width and its position.
        radioButton1.post(new Runnable() {
            @Override
            public void run() {
                redView.getLayoutParams().width = radioButton1.getWidth();
                setMarginLayoutParams(radioButton1);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case switches type and reloads from page 1. The dialog is dismissed in
                // initHttp's reply for the matching type.
                switch (checkedId) {
                    case R.id.radio_button1:
                        type = "unused";
                        refresh();
                        dialog.show();
                        break;
                    case R.id.radio_button2:
                        type = "used";
                        refresh();
                        dialog.show();
                        break;
                    case R.id.radio_button3:
                        type = "overdue";
                        refresh();
                        dialog.show();
                        break;
                }
                // Runs for every checked id and moves the indicator under the newly checked
                // button.
                setMarginLayoutParams(group.findViewById(checkedId));
            }
        });
        listView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(this);
        // This dialog covers the first request, which onCreate starts right after initView.
        dialog.show();
    }

    /**
     * Sets redView's left margin to the button's x offset within its parent. setLayoutParams also
     * applies the width written to the same params in the posted runnable.
     */
    private void setMarginLayoutParams(View view) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) redView.getLayoutParams();
        lp.leftMargin = view.getLeft();
        redView.setLayoutParams(lp);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    private void initHttp() {
        // The page and type asked for, as the fields may change before the reply arrives.
        final int requested = page;
        final String requestedType = type;
        UserApi.getInstance(this).getBonusList(requested, requestedType, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // A reply for a tab left meanwhile is dropped; the shown tab's own reply follows.
                if (!requestedType.equals(type)) return;
                if (code == Constants.TYPE_SUCCESS){
                    // Page 1 replaces the list, so a refresh or tab switch does not keep rows from
                    // before; later pages are appended.
                    if (requested==1)
                        list.clear();
                    list.addAll(GsonUtil.fromJsonList(gson,result,RedPacketsData.class));
                    adapter.notifyDataSetChanged();
                }else {
                    ApiClient.showMessage(RedPacketsActivity.this,result);
                    // Undoes onLoadMore's increment: a failed page 3 puts page back to 2, so the
                    // next load asks for 3 again. A failed page 1 stays at 1.
                    if (page > 1) page--;
                }
                // The dialog and the loading state end only for a reply whose type matches the
                // tab; dropped replies skip this.
                dialog.dismiss();
                swipeRefresh.loadComplete();
            }
        });
    }

    private void refresh() {
        page = 1;
        initHttp();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request and lowered again if it fails.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
