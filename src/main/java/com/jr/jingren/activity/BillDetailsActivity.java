/*
 * Lists the account's entries page by page. onCreate sets up an adapter over a shared list and
 * shows the loading dialog, then initHttp fetches the current page. Pull-to-refresh resets the
 * page to 1 and load-more advances it. Each successful reply clears the list first when it answers
 * page 1, then appends the parsed entries.
 */
package com.jr.jingren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.UserApi;
import com.jr.jingren.adapter.BillDetailsAdapter;
import com.jr.jingren.data.BillDetailsData;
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

//账户明细的界面
public class BillDetailsActivity extends BaseActivity implements OnLoadListener, NewSwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.no_content_relative)
    View noContent;
    private BillDetailsAdapter adapter;
    private Gson gson;
    private LoadingDialog dialog;
    /**
     * One-based page number, shared by refresh and load-more; initHttp always asks for this page.
     */
    private int page = 1;
    /**
     * The same list instance goes to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<BillDetailsData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_details);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initView() {
        dialog = new LoadingDialog(this);
        gson = new Gson();
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("账户明细");
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        list = new ArrayList<>();
        adapter = new BillDetailsAdapter(this, list, noContent);
        listView.setAdapter(adapter);
        // The dialog is shown only here. Every reply in initHttp dismisses it, including replies
        // to later requests that never showed it.
        dialog.show();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    //联网获取账户明细
    private void initHttp() {
        // The page asked for, so that a late reply to a load-more is not taken for a refresh's page 1.
        final int requested = page;
        UserApi.getInstance(this).getAccountDetail(requested, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                dialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    if (requested == 1) list.clear();
                    list.addAll(GsonUtil.fromJsonList(gson, result, BillDetailsData.class));
                    adapter.notifyDataSetChanged();
                } else {
                    ApiClient.showMessage(BillDetailsActivity.this, result);
                    // A failed request above page 1 steps the page back, so the next load-more
                    // asks for the same page again. Example: a failed page 3 leaves page at 2.
                    if (page > 1) page--;
                }
                // loadComplete runs on success and on failure alike, so the refresh layout is
                // released for the next load.
                swipeRefresh.loadComplete();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and rolled back when the request fails.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh() {
        // The page is reset before the request, so the reply is treated as page 1 and replaces the
        // list instead of appending to it.
        page = 1;
        initHttp();
    }
}
