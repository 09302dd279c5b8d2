/*
 * Shows a paged list of comments for one item, filtered by rating tabs. The host passes the item
 * id through onUpdateView, which loads page 1. Checking a tab sets rank and reloads page 1, then
 * slides the indicator view under that tab. Pull-to-refresh reloads page 1 and load-more asks for
 * the next page. Each successful response either replaces or extends the shared list and rewrites
 * the four tab labels with their counts.
 */
package com.jr.jingren.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.GoodsApi;
import com.jr.jingren.adapter.DiscussAdapter;
import com.jr.jingren.data.DiscussData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnLoadListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.view.MySwipeRefreshLayout;
import com.jr.jingren.view.NewSwipeRefreshLayout;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情评价
 */
public class DetailsEvaluateFragment extends BaseFragment implements OnLoadListener,NewSwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.discuss_view)
    View discussView;
    @Bind(R.id.radio_button1)
    RadioButton radioButton1;
    @Bind(R.id.radio_button2)
    RadioButton radioButton2;
    @Bind(R.id.radio_button3)
    RadioButton radioButton3;
    @Bind(R.id.radio_button4)
    RadioButton radioButton4;
    @Bind(R.id.no_content_relative)
    View noContent;
    /**
     * The adapter gets this same list object, so changing the list and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private List<DiscussData.CommentsData> list;
    private DiscussAdapter adapter;
    private LoadingDialog dialog;
    private Gson gson;
    /**
     * The page is 1-based. onRefresh resets it to 1, onLoadMore advances it, and a failed request
     * moves it back.
     */
    private int page = 1;
    /**
     * id stays null until onUpdateView runs, and initHttp does nothing while it is empty. The
     * first tab sets rank to the empty string.
     */
    private String id, rank = "";//rank：1好评 2中评 3差评

    public DetailsEvaluateFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details_evaluate, null);
        // Binding has to happen before initView, because initView dereferences the bound fields.
        ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    private void initView() {
        gson = new Gson();
        list = new ArrayList<>();
        dialog = new LoadingDialog(getActivity());
        adapter = new DiscussAdapter(getActivity(), list, noContent);
        listView.setAdapter(adapter);
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        // The call is posted so it runs after layout. Before layout, getLeft and getWidth return
        // 0, and the indicator would sit at the far left.
        radioButton1.post(new Runnable() {
            @Override
            public void run() {
                setMarginLayoutParams(radioButton1);
            }
        });
    }

    /**
     * Entry point for the host once the item id is known. It needs the view to exist already,
     * because the response touches bound views.
     */
    public void onUpdateView(String id) {
        this.id = id;
        onRefresh();
    }

    private void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab resets to page 1 through onRefresh before showing the dialog; the
                // request is asynchronous, so the dialog is shown before the result dismisses it.
                // With no id yet no request is made, so no dialog is shown.
                switch (checkedId) {
                    case R.id.radio_button1:
                        rank = "";
                        onRefresh();
                        if (!TextUtils.isEmpty(id)) dialog.show();
                        break;
                    case R.id.radio_button2:
                        rank = "1";
                        onRefresh();
                        if (!TextUtils.isEmpty(id)) dialog.show();
                        break;
                    case R.id.radio_button3:
                        rank = "2";
                        onRefresh();
                        if (!TextUtils.isEmpty(id)) dialog.show();
                        break;
                    case R.id.radio_button4:
                        rank = "3";
                        onRefresh();
                        if (!TextUtils.isEmpty(id)) dialog.show();
                        break;
                }
                // This runs for every check change. findViewById returns the checked button, so
                // the indicator moves even if the switch matched no case.
                setMarginLayoutParams(group.findViewById(checkedId));
            }
        });
    }

    /**
     * Centers discussView under the given view. Example: a button at left 200 with width 180, and
     * an indicator 40 wide, gives 200 + 90 - 20 = 270. The cast requires discussView to sit inside
     * a LinearLayout.
     */
    private void setMarginLayoutParams(View view) {
        LinearLayout.LayoutParams discussLayoutParams = (LinearLayout.LayoutParams) discussView.getLayoutParams();
        discussLayoutParams.leftMargin = view.getLeft() + view.getWidth() / 2 - discussView.getWidth() / 2;
        discussView.setLayoutParams(discussLayoutParams);
    }

    private void initHttp() {
        if (!TextUtils.isEmpty(id)) {
            // The page is captured at request time, so the callback decides between clearing and
            // appending by the page it asked for, not by whatever page holds when the answer
            // arrives.
            final int requestedPage = page;
            GoodsApi.getInstance(getActivity()).getCommentList(id, rank, page, new GetResultCallBack() {
                @Override
                public void getResult(String jsonString, int resultCode) {
                    if (resultCode == Constants.TYPE_SUCCESS) {
                        DiscussData data = GsonUtil.fromJSONData(gson, jsonString, DiscussData.class);
                        // Page 1 replaces the list contents, and any later page appends to them.
                        if (requestedPage == 1) {
                            list.clear();
                        }
                        list.addAll(data.getComments_list());
                        adapter.notifyDataSetChanged();
                        // Each success rewrites all four tab labels with the counts from
                        // comments_info, whichever rank was requested.
                        radioButton1.setText("全部(" + data.getComments_info().getCount() + ")");
                        radioButton2.setText("好评(" + data.getComments_info().getFavorable_count() + ")");
                        radioButton3.setText("中评(" + data.getComments_info().getMedium_count() + ")");
                        radioButton4.setText("差评(" + data.getComments_info().getBad_count() + ")");
                    } else {
                        // On failure jsonString is shown as the message. If a load-more from page
                        // 2 to 3 fails, page goes back to 2, and a failure on page 1 leaves it at
                        // 1.
                        ToastUtils.showShort(jsonString);
                        if (page > 1) page--;
                    }
                    // Both branches end here, so the dialog and the load-more footer stop whether
                    // the request succeeded or failed.
                    dialog.dismiss();
                    swipeRefresh.loadComplete();
                }
            });
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; a failed load moves it back.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next success replace the list instead of appending to it.
        page = 1;
        initHttp();
    }

}
