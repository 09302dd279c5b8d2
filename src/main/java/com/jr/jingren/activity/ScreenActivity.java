/*
 * Shows a pageable goods list for a category id or search keywords, and lets the user re-sort it,
 * filter it, switch between list and grid display, and pull to refresh or load more. Every query
 * goes through initHttp, which sends the current page, id, keywords, sort, order and filter fields
 * to GoodsApi. Its callback fills goodsList, which both adapters share, and dismisses the loading
 * dialog. The sort controls, the filter screen's result and pull-to-refresh all reset page to 1
 * through refresh, while onLoadMore advances it. init must run before any request, because the
 * callback uses the adapters, list and dialog it creates.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.GoodsApi;
import com.jr.jingren.adapter.ScreenGridAdapter;
import com.jr.jingren.adapter.ScreenListAdapter;
import com.jr.jingren.data.ScreenData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnLoadListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.view.MySwipeRefreshLayout;
import com.jr.jingren.view.NewSwipeRefreshLayout;
import com.jr.jingren.data.Constants;

import java.util.ArrayList;

public class ScreenActivity extends BaseActivity implements OnLoadListener, NewSwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_search_tv)
    TextView allTitleSearchTv;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.screen_radio3)
    RadioButton screenRadio3;
    @Bind(R.id.screen_radio_group)
    RadioGroup screenRadioGroup;

    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.no_content_relative)
    View noContent;
    @Bind(R.id.screen_list_view)
    ListView listView;
    private Gson gson;
    /**
     * Holds the last successfully parsed response, which screenClick hands to the filter screen;
     * it stays null until a request succeeds.
     */
    private ScreenData data;
    private ArrayList<ScreenData.GoodsData> goodsList;//商品列表
    /**
     * Both adapters wrap the same goodsList, so switching between them needs no copying.
     */
    private ScreenListAdapter listAdapter;
    private ScreenGridAdapter gridAdapter;
    //相关参数
    private String id;
    /**
     * brand, filter_attr and the two price bounds are set only from the filter screen's result;
     * until then they are null and are sent to the request as null.
     */
    private String brand;
    private String filter_attr;
    private String price_max;
    private String price_min;
    /**
     * sort and order start null and are changed only by the sort controls; order alternates
     * between DESC and ASC for the price sort.
     */
    private String sort;
    private String order;
    private String keywords;


    /**
     * Identifies the filter screen's result in onActivityResult.
     */
    private final int REQUEST_CODE = 34952;
    /**
     * True while gridAdapter is attached to listView; rightClick flips it.
     */
    private boolean isGrid;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        // Binding needs the views created by setContentView, and init below reads the bound
        // fields.
        ButterKnife.bind(this);
        init();
        initListener();
        initHttp();
    }

    private void init() {
        id = getIntent().getStringExtra("id");
        keywords = getIntent().getStringExtra("keywords");
        gson = new Gson();
        dialog = new LoadingDialog(this);
        // Shown before the first request and dismissed in the initHttp callback, whatever the
        // response code.
        dialog.show();
        goodsList = new ArrayList<>();
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));

        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText(getResources().getString(R.string.tab2_screen_right_icon));
        allTitleRightTv.setTypeface(TypefaceUtil.getTypeface(this));

        allTitleSearchTv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(keywords)) {
            allTitleSearchTv.setText(keywords);
        }
        allTitleSearchTv.setTypeface(TypefaceUtil.getTypeface(this));

        allTitleName.setVisibility(View.GONE);
        screenRadio3.setTypeface(TypefaceUtil.getTypeface(this));
        // Both adapters get the same list and the same empty-state view, so one notify per
        // response keeps either display current.
        listAdapter = new ScreenListAdapter(this, goodsList, noContent);
        gridAdapter = new ScreenGridAdapter(this, goodsList, noContent);
        listView.setAdapter(listAdapter);
        // A 2-pixel divider is the list-mode look; rightClick sets 0 for grid mode and restores 2
        // when switching back.
        listView.setDividerHeight(2);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(this);
        // The price button uses its own click listener rather than the group's checked-change
        // listener, because a click fires even when the button is already checked. Repeated taps
        // therefore flip the order: the first tap (order null) gives DESC, the next gives ASC, and
        // the one after gives DESC again.
        screenRadio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort = "shop_price";
                if (TextUtils.isEmpty(order) || order.equals("ASC")) {
                    order = "DESC";
                    screenRadio3.setText(getResources().getString(R.string.tab2_screen_radio_name3));
                } else {
                    order = "ASC";
                    screenRadio3.setText(getResources().getString(R.string.tab2_screen_radio_name3_t));
                }
                dialog.show();
                refresh();
            }
        });
    }

    private void initListener() {
        screenRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only radio1 and radio2 are matched; when screenRadio3 becomes checked nothing
                // here runs, so its click listener alone issues that request.
                switch (i) {
                    case R.id.screen_radio1:
                        // Empty strings replace any price or click_count ordering chosen before.
                        sort = "";
                        order = "";
                        refresh();
                        dialog.show();
                        break;
                    case R.id.screen_radio2:
                        // Clearing order also resets the price toggle, so the next tap on
                        // screenRadio3 starts again at DESC.
                        order = "";
                        sort = "click_count";
                        refresh();
                        dialog.show();
                        break;
                }
            }
        });
    }

    private void initHttp() {
        // Captured now so the callback knows which page this response belongs to, even if page
        // changes while the request is pending.
        final int requestPage = page;
        GoodsApi.getInstance(this).getGoodsList(page, id, brand, filter_attr, sort, order, keywords, price_max, price_min, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // On a non-200 status the list is left as it was and a later page is asked for
                // again next time, but the dialog and load-more state are still cleared below.
                if (code == Constants.TYPE_SUCCESS) {
                    data = GsonUtil.fromJSONData(gson, result, ScreenData.class);
                    // Page 1 replaces the list and later pages append to it: after a refresh the
                    // old items are dropped, while a load of page 3 adds to the items from pages 1
                    // and 2.
                    if (requestPage == 1) {
                        goodsList.clear();
                    }
                    goodsList.addAll(data.getGoodslist());
                    listAdapter.notifyDataSetChanged();
                    gridAdapter.notifyDataSetChanged();
                    // Only a fresh first page scrolls to the top, so loading more keeps the user's
                    // position.
                    if (requestPage == 1) {
                        listView.smoothScrollToPosition(0);
                    }
                } else if (page > 1) {
                    page--;
                }
                dialog.dismiss();
                swipeRefresh.loadComplete();
            }
        });
    }

    /**
     * 点击右侧
     */
    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // Switching display swaps the adapter on the same ListView; both adapters hold the same
        // items, so nothing is reloaded.
        if (!isGrid) {
            listView.setAdapter(gridAdapter);
            allTitleRightTv.setText(getResources().getString(R.string.tab2_screen_right_list_icon));
            listView.setDividerHeight(0);
            isGrid = true;
        } else if (isGrid) {
            listView.setAdapter(listAdapter);
            allTitleRightTv.setText(getResources().getString(R.string.tab2_screen_right_icon));
            listView.setDividerHeight(2);
            isGrid = false;
        }
    }

    /**
     * 点击了筛选
     */
    @OnClick(R.id.screen_tv)
    public void screenClick() {
        // The last parsed response goes to the filter screen under the "data" key; the user's
        // choice comes back through onActivityResult with REQUEST_CODE.
        Intent intent = new Intent(this, GoodsDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 点击了返回
     */
    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_search_tv)
    public void searchClick() {
        Intent intent = new Intent(this, SearchActivity.class);
        // The search box's left and right edges, in pixels relative to its parent, are passed on,
        // and the transition animation is turned off with 0, 0.
        intent.putExtra("left", allTitleSearchTv.getLeft());
        intent.putExtra("right", allTitleSearchTv.getRight());
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    private void refresh() {
        // Resetting to 1 makes the callback clear goodsList before adding the new results.
        page = 1;
        initHttp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the filters as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // Each extra replaces the previous filter value, and a missing extra sets it
                    // to null; sort, order, id and keywords are kept.
                    brand = data.getStringExtra("brand");
                    filter_attr = data.getStringExtra("filter_attr");
                    price_max = data.getStringExtra("price_max");
                    price_min = data.getStringExtra("price_min");
                    refresh();
                    dialog.show();
                    break;
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Page is raised before the request, and a failed response rolls it back.
        page += 1;
        initHttp();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 without showing the loading dialog, unlike the sort
        // and filter paths.
        refresh();
    }
}
