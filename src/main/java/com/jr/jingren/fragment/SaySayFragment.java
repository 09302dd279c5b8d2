/*
 * Shows posts fetched from the article API one page at a time, keeping the list, page counter and
 * adapter in fields shared by the network callback and the load-more, refresh and new-post
 * listeners. onCreateView binds the views, builds the adapter over the shared list and sends the
 * first request. Each later trigger adjusts page and calls initHttp again. The callback merges the
 * parsed reply into the list, notifies the adapter and ends the loading indicator.
 */
package com.jr.jingren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.ArticleApi;
import com.jr.jingren.activity.PushSaySayActivity;
import com.jr.jingren.adapter.SaySayAdapter;
import com.jr.jingren.data.SaySayData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnLoadListener;
import com.jr.jingren.interfaces.OnSaySayListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.view.MySwipeRefreshLayout;
import com.jr.jingren.view.NewSwipeRefreshLayout;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of posts; page 1 replaces the list, later pages append, and refresh, a new post or a
 * new view resets to page 1.
 */
public class SaySayFragment extends BaseFragment implements OnLoadListener, OnSaySayListener, NewSwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.no_content_relative)
    View noContent;


    private SaySayAdapter adapter;
    /**
     * The adapter is built over this same list object, so edits made here appear after
     * notifyDataSetChanged.
     */
    private List<SaySayData> list;
    /**
     * Page sent with the next request: raised by onLoadMore, reset to 1 by refresh or a new post,
     * and stepped back after a failed request.
     */
    private int page = 1;
    private Gson gson;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_say_say, null);
        ButterKnife.bind(this, view);
        initView();
        initHttp();
        return view;
    }

    private void initView() {
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        gson = new Gson();
        loadingDialog = new LoadingDialog(getActivity());
        list = new ArrayList<>();
        page = 1;
        adapter = new SaySayAdapter(getActivity(), list, noContent);
        listView.setAdapter(adapter);

        // The static setter lets the posting screen call saySay here, which reloads page 1 after a
        // post.
        PushSaySayActivity.setOnSaySayListener(this);
        // The dialog is dismissed at the start of every initHttp callback, whether it succeeds or
        // fails.
        loadingDialog.show();
    }


    private void initHttp() {
        // Copies page at send time, because page can change before the reply arrives. For example,
        // page 1 is sent, then load-more sets page to 2; the page 1 reply still clears the list.
        final int requestedPage = page;
        ArticleApi.getInstance(getActivity()).getShuoshuoList(page, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // Dismissed before the guard so the dialog closes even when the view is already
                // gone.
                loadingDialog.dismiss();
                // Stops if the fragment is detached or unbind has nulled swipeRefresh, since the
                // lines below use both.
                if (getActivity() == null || swipeRefresh == null) return;
                if (code == Constants.TYPE_SUCCESS) {
                    if (requestedPage == 1) {
                        list.clear();
                    }
                    // On later pages this appends to the rows already loaded.
                    list.addAll(GsonUtil.fromJsonList(gson, result, SaySayData.class));
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure the page counter is rolled back, so the next load-more asks
                    // for the failed page again.
                    ApiClient.showMessage(getActivity(), result);
                    if (page > 1) page--;
                }

                // Ends the refresh or load-more indicator after both success and failure.
                swipeRefresh.loadComplete();

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which lets a late callback detect the destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        // Requests the next page. If that request fails, the callback lowers page again.
        page++;
        initHttp();
    }

    @Override
    public void saySay() {
        page = 1;
        initHttp();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initHttp();
    }


}
