/*
 * Loads the history entries page by page from UserApi.getHistoryList, and opens DetailsActivity
 * when the user taps an entry. A shared page counter drives the paging: onRefresh resets it to 1
 * and onLoadMore increments it, and both then call initHttp. The initHttp callback clears the list
 * only when page is 1 and then appends the parsed items. The list instance is shared with
 * MyCollectAdapter, so each change is followed by notifyDataSetChanged. The loading dialog is
 * dismissed in every callback, whether the request succeeded or failed.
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
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.adapter.MyCollectAdapter;
import com.jr.jingren.data.MyCollectData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.dialog.PromptDialog;
import com.jr.jingren.interfaces.OnLoadListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.view.MySwipeRefreshLayout;
import com.jr.jingren.view.NewSwipeRefreshLayout;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹
 * Browsing history list with pull-to-refresh, load-more and a clear-all action.
 */

public class MyRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnLoadListener, NewSwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.no_content_relative)
    View noContent;
    /**
     * One-based page number sent by the next initHttp call; it starts at 1 for the first load in
     * onCreate.
     */
    private int page = 1;//页码
    /**
     * The same instance is handed to the adapter, so it must be changed in place with clear and
     * addAll, never replaced.
     */
    private List<MyCollectData> list;//数据集合
    private MyCollectAdapter adapter;//适配器
    private Gson gson;//解析
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initView() {
        gson = new Gson();
        dialog = new LoadingDialog(this);
        list = new ArrayList<>();
        adapter = new MyCollectAdapter(this, list, noContent);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("浏览记录");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("清空");
        allTitleRightTv.setTextSize(16);
        listView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(this);
        listView.setOnItemClickListener(this);
        // This dialog is closed by the first initHttp callback, which onCreate starts right after
        // initView.
        dialog.show();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        new PromptDialog(this).setContent("是否清除浏览记录").setNo("取消").setOk("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear request is sent only after confirmation, and the local list is emptied
                // only on success, so a failed clear leaves the shown entries in place.
                dialog.show();
                UserApi.getInstance(MyRecordActivity.this).clearHistory(new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int code) {
                        if (code == Constants.TYPE_SUCCESS) {
                            ToastUtils.showShort("清空成功");
                            list.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            ApiClient.showMessage(MyRecordActivity.this, result);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }).show();
    }

    /**
     * 请求网络
     */
    private void initHttp() {
        // Example: after two load-mores page is 3; a refresh sets it back to 1, and the callback
        // then replaces the list instead of appending to it.
        UserApi.getInstance(this).getHistoryList(page, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {//成功
                    if (page == 1) {
                        list.clear();
                    }
                    // Parsed items are appended, so entries from page 2 onward go after those
                    // already shown.
                    list.addAll(GsonUtil.fromJsonList(gson, result, MyCollectData.class));
                    adapter.notifyDataSetChanged();
                } else {
                    ApiClient.showMessage(MyRecordActivity.this, result);
                }
                dialog.dismiss();
                // loadComplete runs after every response, including errors, so the refresh layout
                // can accept the next load.
                swipeRefresh.loadComplete();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DetailsActivity.class);
        // position indexes straight into list, which backs the adapter, and the entry's goods id
        // is passed to the details screen as "id".
        intent.putExtra("id", list.get(position).getGoods_id());
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request and is not decremented when the request fails.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the callback clear the list before it adds the first page.
        page = 1;
        initHttp();
    }
}
