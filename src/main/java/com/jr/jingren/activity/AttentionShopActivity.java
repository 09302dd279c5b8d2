/*
 * Loads followed shops page by page through UserApi.getCollectionShopList into a list shared with
 * AttentionShopAdapter; initHttp reads the page field. Pull-to-refresh resets page to 1, and
 * load-more increments it. rightClick toggles selection mode, in which row taps flip each shop's
 * delete flag and update the right button's text. Confirming a delete sends the ticked ids, leaves
 * selection mode and reloads from page 1.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.adapter.AttentionShopAdapter;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.data.AttentionShopData;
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

/**
 * 关注的店铺
 * Paged list of followed shops. "编辑" switches to selection mode, in which the right button
 * deletes the ticked shops; outside it a tap opens the shop's page.
 */
public class AttentionShopActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnLoadListener, NewSwipeRefreshLayout.OnRefreshListener {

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

    private LoadingDialog dialog;
    private Gson gson;
    private ArrayList<AttentionShopData> list;
    private AttentionShopAdapter adapter;
    /**
     * One-based page; 1 replaces the list, later pages are appended.
     */
    private int page = 1;
    /**
     * True in selection mode; rightClick then deletes instead of entering the mode.
     */
    private boolean isDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_shop);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initView() {
        gson = new Gson();
        dialog = new LoadingDialog(this);
        list = new ArrayList<>();
        adapter = new AttentionShopAdapter(this, list, noContent);

        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("关注店铺");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("编辑");
        allTitleRightTv.setTextSize(16);
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Shown here and dismissed by initHttp's callback, which onCreate starts right after
        // initView.
        dialog.show();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // In selection mode the same button deletes the ticked shops, or just cancels when none
        // are ticked.
        if (isDelete) {
            initDelete();
        } else {
            allTitleRightTv.setText("取消");
            isDelete = true;
            // The adapter gets the new mode before the redraw, so the rows show the tick icons.
            adapter.setIsDelete(isDelete);
            adapter.notifyDataSetChanged();
        }
    }

    private void initHttp() {
        // page is read when the request is built. onRefresh, onLoadMore and a successful delete
        // each set it before calling.
        UserApi.getInstance(this).getCollectionShopList(page, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // On failure the list stays as it was; the dialog and the load-more state are
                // still reset below.
                if (code == Constants.TYPE_SUCCESS) {
                    if (page == 1) {
                        list.clear();
                    }
                    // Later pages are appended after the rows already shown; an empty page adds
                    // nothing.
                    list.addAll(GsonUtil.fromJsonList(gson, result, AttentionShopData.class));
                    adapter.notifyDataSetChanged();
                } else {
                    ApiClient.showMessage(AttentionShopActivity.this, result);
                }
                // Runs for both outcomes, so neither the dialog nor the load-more indicator stays
                // up.
                dialog.dismiss();
                swipeRefresh.loadComplete();
            }
        });
    }

    /**
     * Leaves selection mode and redraws the rows without tick icons.
     */
    private void closeDelete() {
        allTitleRightTv.setText("编辑");
        isDelete = false;
        adapter.setIsDelete(isDelete);
        adapter.notifyDataSetChanged();
    }

    private void initDelete() {
        // Ticked shop ids joined with commas, e.g. "3,7".
        String ids = "";
        for (AttentionShopData data : list) {
            if (data.isDelete()) {
                // Each ticked id gets a trailing comma, which is trimmed off below.
                ids += data.getId() + ",";
            }
        }
        // With nothing ticked the button just leaves selection mode.
        if (TextUtils.isEmpty(ids)) {
            closeDelete();
            return;
        }
        // Drops the last comma, so "3,7," becomes "3,7". ids is non-empty here, so length - 1 is
        // at least 0.
        final String deleteIds = ids.substring(0, ids.length() - 1);
        new PromptDialog(this).setContent("是否取消关注该店铺").setNo("取消").setOk("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the dialog stays up until the reload's callback dismisses it; on
                // failure it is closed right away.
                dialog.show();
                UserApi.getInstance(AttentionShopActivity.this).deleteCollectionShop(deleteIds, new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int code) {
                        if (code == Constants.TYPE_SUCCESS) {
                            ToastUtils.showShort("取消成功");
                            closeDelete();
                            // Reloaded from page 1 so the removed shops disappear.
                            page = 1;
                            initHttp();
                        } else {
                            ApiClient.showMessage(AttentionShopActivity.this, result);
                            dialog.dismiss();
                        }
                    }
                });
            }
        }).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AttentionShopData data = list.get(position);
        if (isDelete) {
            // A tap toggles the shop's flag, so tapping the same row twice unticks it.
            data.setDelete(!data.isDelete());
            adapter.notifyDataSetChanged();
            // "删除" while at least one shop is ticked, otherwise "取消".
            boolean isNone = true;
            for (AttentionShopData mData : list) {
                if (mData.isDelete()) {
                    isNone = false;
                    break;
                }
            }
            allTitleRightTv.setText(isNone ? "取消" : "删除");
        } else {
            // Outside selection mode, the shop's index_url opens in WebActivity under the extra
            // "url".
            startActivity(new Intent(this, WebActivity.class).putExtra("url", data.getIndex_url()));
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting, so initHttp appends the next page.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh() {
        // Back to page 1, so the callback clears the list before adding.
        page = 1;
        initHttp();
    }
}
