/*
 * Lists the user's followed goods page by page and lets them remove some. initHttp fetches the
 * page held in page; it replaces the list for page 1 and appends for later pages. Pull-to-refresh
 * and load-more only change page before calling it. An edit mode, toggled by the title's right
 * text and tracked in both isDelete and the adapter, lets item taps mark rows. Confirming sends
 * the marked rec_ids to deleteCollection and reloads from page 1. Outside edit mode, a tap opens
 * DetailsActivity for that row's goods_id.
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
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnLoadListener, NewSwipeRefreshLayout.OnRefreshListener
{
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
    private List<MyCollectData> list;
    private MyCollectAdapter adapter;
    /**
     * One-based page of the latest request. It drops back by one when a request fails on a page
     * above 1.
     */
    private int page = 1;
    /**
     * True while in edit mode, where item taps toggle marks instead of opening details.
     */
    private boolean isDelete;
    /**
     * Comma-joined rec_ids of the marked rows, built in initDelete.
     */
    private String ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initView()
    {
        gson = new Gson();
        dialog = new LoadingDialog(this);
        list = new ArrayList<>();
        adapter = new MyCollectAdapter(this, list, noContent);

        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("关注商品");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("编辑");
        allTitleRightTv.setTextSize(16);
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The first initHttp callback, started from onCreate, dismisses this dialog.
        dialog.show();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick()
    {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick()
    {
        // The first tap enters edit mode and changes the label to 取消. Later taps go to initDelete,
        // which either asks to delete the marked rows or leaves edit mode.
        if (isDelete)
        {
            initDelete();
        } else
        {
            allTitleRightTv.setText("取消");
            isDelete = true;
            adapter.setIsDelete(isDelete);
            adapter.notifyDataSetChanged();
        }
    }

    private void initHttp()
    {
        // Captured when the request is sent, so the clear for page 1 follows this request even if
        // a load or refresh changes page before the response arrives.
        final int requestPage = page;
        UserApi.getInstance(this).getCollectionList(page, new GetResultCallBack()
        {
            @Override
            public void getResult(String result, int code)
            {
                if (code == Constants.TYPE_SUCCESS)
                {
                    if (requestPage == 1)
                    {
                        list.clear();
                    }
                    list.addAll(GsonUtil.fromJsonList(gson, result, MyCollectData.class));
                    adapter.notifyDataSetChanged();
                } else
                {
                    ApiClient.showMessage(MyCollectActivity.this, result);
                    if (page > 1) page--;
                }
                // The dialog and the load-more indicator both end whatever the outcome.
                dialog.dismiss();
                swipeRefresh.loadComplete();
            }
        });
    }

    private void initDelete()
    {
        // Reset before each scan so earlier attempts leave nothing behind. For example, marked
        // rows with rec_ids 12 and 15 give "12,15,".
        ids = "";
        for (MyCollectData data : list)
        {
            if (data.isDelete())
            {
                ids += data.getRec_id() + ",";
            }
        }
        if (!TextUtils.isEmpty(ids))
        {
            new PromptDialog(this).setContent("是否取消关注该商品").setNo("取消").setOk("确定", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Drops the trailing comma on confirm, so "12,15," becomes "12,15".
                    ids = ids.substring(0, ids.length() - 1);
                    dialog.show();
                    UserApi.getInstance(MyCollectActivity.this).deleteCollection(ids, new GetResultCallBack()
                    {
                        @Override
                        public void getResult(String result, int code)
                        {
                            if (code == Constants.TYPE_SUCCESS)
                            {
                                ToastUtils.showShort("取消成功");
                                allTitleRightTv.setText("编辑");
                                isDelete = false;
                                adapter.setIsDelete(isDelete);
                                adapter.notifyDataSetChanged();
                                // After a delete, the list reloads from page 1, so initHttp clears
                                // it and the removed rows disappear.
                                page = 1;
                                initHttp();
                            } else
                            {
                                ApiClient.showMessage(MyCollectActivity.this, result);
                            }
                            dialog.dismiss();
                        }
                    });
                }
            }).show();
        } else
        {
            // With nothing marked, a right tap just leaves edit mode and unmarks nothing.
            allTitleRightTv.setText("编辑");
            isDelete = false;
            adapter.setIsDelete(isDelete);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        MyCollectData data = list.get(position);
        if (isDelete)
        {
            // Toggles the row's mark, then relabels the right text by scanning the whole list, so
            // it reads 删除 while at least one row is marked.
            if (data.isDelete())
            {
                data.setDelete(false);
            } else
            {
                data.setDelete(true);
            }
            adapter.notifyDataSetChanged();
            // isNone means no row is selected; the right button then reads cancel rather than
            // delete.
            boolean isNone = true;
            for (MyCollectData item : list)
            {
                if (item.isDelete())
                {
                    isNone = false;
                    break;
                }
            }
            if (isNone)
            {
                allTitleRightTv.setText("取消");
            } else
            {
                allTitleRightTv.setText("删除");
            }
        } else
        {
            Intent intent = new Intent(this, DetailsActivity.class);
            intent.putExtra("id", data.getGoods_id());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore()
    {
        // page advances before the request and is rolled back on failure, so a failed page is
        // asked for again on the next load.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh()
    {
        // Refresh restarts at page 1, so initHttp clears the list when the response arrives.
        page = 1;
        initHttp();
    }
}
