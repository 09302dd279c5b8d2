/*
 * Shows a paged article list for the id passed in the fragment's arguments. onCreateView requests
 * page 1 right after setting up the adapter and listeners. Pull-to-refresh reloads page 1,
 * load-more appends the next page, and a failed load steps the page back. Tapping a row opens the
 * details screen with that row's id.
 */
package com.jr.jingren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.ArticleApi;
import com.jr.jingren.activity.FindDetailsActivity;
import com.jr.jingren.adapter.Tab3Adapter;
import com.jr.jingren.data.Tab3Data;
import com.jr.jingren.interfaces.OnLoadListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.view.MySwipeRefreshLayout;
import com.jr.jingren.view.NewSwipeRefreshLayout;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnLoadListener, NewSwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.no_content_relative)
    View noContent;
    private List<Tab3Data> list;
    private Tab3Adapter adapter;
    private Gson gson;
    private View view;
    private int page = 1;
    /**
     * Comes from the "id" argument. initView reads getArguments() without a null check, so the
     * fragment must be created with arguments.
     */
    private String id;

    public FindFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find, null);
        ButterKnife.bind(this, view);
        initView();
        // The first request is made after initView, because it needs id, gson and the list.
        initHttp();
        return view;
    }

    private void initView() {
        id = getArguments().getString("id");
        gson = new Gson();
        list = new ArrayList<>();
        // Fields outlive the view, so the page is set back to 1 each time the view is recreated.
        page = 1;
        adapter = new Tab3Adapter(getActivity(), list, noContent);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(this);
    }

    private void initHttp() {
        // The captured page decides between clearing and appending, even if page changes before
        // the answer arrives.
        final int requestedPage = page;
        ArticleApi.getInstance(getActivity()).getArticleList(page, id, new GetResultCallBack() {
            @Override
            public void getResult(String jsonString, int resultCode) {
                // The answer can come after unbind has nulled swipeRefresh or the fragment has
                // detached. In that case it is dropped.
                if (getActivity() == null || swipeRefresh == null) return;
                if (resultCode == Constants.TYPE_SUCCESS) {
                    if (requestedPage == 1) {
                        list.clear();
                    }
                    // The whole response is parsed as a list of Tab3Data and appended to the list
                    // the adapter shares.
                    list.addAll(GsonUtil.fromJsonList(gson, jsonString, Tab3Data.class));
                    adapter.notifyDataSetChanged();
                } else {
                    ApiClient.showMessage(getActivity(), jsonString);
                    // For example, if a load-more to page 3 fails, page goes back to 2 so the next
                    // attempt asks for 3 again.
                    if (page > 1) page--;
                }
                swipeRefresh.loadComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        initHttp();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request and rolled back on failure.
        page++;
        initHttp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as the index into list.
        startActivity(new Intent(getActivity(),FindDetailsActivity.class).putExtra("id",list.get(position).getId()));
    }
}
