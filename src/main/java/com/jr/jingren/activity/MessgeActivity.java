/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more. initView sets up
 * the title, adapter and listeners and shows a loading dialog, then initHttp fetches the current
 * page. onRefresh resets to page 1 and onLoadMore moves to the next page, and both reuse initHttp.
 * A successful answer replaces the shared list behind the adapter for page 1 or appends to it
 * otherwise. Either way, every answer ends the load-more state and dismisses the dialog.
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
import com.jr.jingren.adapter.MessageAdapter;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.ArticleApi;
import com.jr.jingren.data.MessageData;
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

public class MessgeActivity extends BaseActivity implements OnLoadListener, NewSwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;

    private Gson gson;
    private List<MessageData> list;
    private MessageAdapter adapter;
    /**
     * Pages are numbered from 1; it is never rolled back below 1.
     */
    private int page = 1;

    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messge);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("我的消息");
        gson = new Gson();
        dialog = new LoadingDialog(this);
        list = new ArrayList<>();
        adapter = new MessageAdapter(this, list);
        listView.setAdapter(adapter);
        dialog.show();
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    private void initHttp() {
        // The page is captured at request time, so the callback decides whether to clear the list
        // by the page that was asked for, even if a refresh or load-more changed page meanwhile.
        final int requestPage = page;
        ArticleApi.getInstance(this).getMyMessages(page, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    if (requestPage == 1) {
                        list.clear();
                    }
                    list.addAll(GsonUtil.fromJsonList(gson, result, MessageData.class));
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure the result text is shown to the user and the list is left
                    // unchanged.
                    ApiClient.showMessage(MessgeActivity.this, result);
                    if (page > 1) page--;
                }
                // These run on success and failure alike, so the load-more indicator and the
                // loading dialog never stay stuck after an answer.
                swipeRefresh.loadComplete();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // If a load fails, page is rolled back, and the next load-more asks for that page again.
        ++page;
        initHttp();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the answer clear the list instead of appending duplicates.
        page = 1;
        initHttp();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        // The back icon in the title bar closes this screen.
        finish();
    }
}
