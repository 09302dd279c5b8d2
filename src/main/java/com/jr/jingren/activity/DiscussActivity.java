/*
 * Shows the reviews of one goods item in a pull-to-refresh list with four filter buttons, and
 * loads pages from GoodsApi. The intent supplies the item id and title, and the checked filter
 * sets rank. Each filter change or pull-down resets page to 1 and reloads, while load-more raises
 * page and appends. Every reply rewrites the counts on the filter buttons and closes the loading
 * dialog and the load-more state, and a small indicator view is moved under the checked filter.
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
import com.jr.jingren.api.GoodsApi;
import com.jr.jingren.adapter.DiscussAdapter;
import com.jr.jingren.data.DiscussData;
import com.jr.jingren.dialog.LoadingDialog;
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
 * 商品评论
 */
public class DiscussActivity extends BaseActivity implements OnLoadListener, NewSwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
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

    private Gson gson;
    private String id;
    /**
     * Stays null until a filter is checked, so the first request from onCreate passes null rather
     * than the empty string that the first button uses.
     */
    private String rank;
    private List<DiscussData.CommentsData> list;
    private DiscussAdapter adapter;
    /**
     * One-based page of the latest request, shared by refresh, onLoadMore and the rollback in
     * initHttp's failure branch.
     */
    private int page = 1;
    private LoadingDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);
        // Views must be bound before initView touches them, and initHttp runs last because its
        // callback uses the list, adapter and dialog that initView creates.
        ButterKnife.bind(this);
        initView();
        initListener();
        initHttp();
    }

    //初始化view
    private void initView() {
        gson = new Gson();
        list = new ArrayList<>();
        dialog = new LoadingDialog(this);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText(getIntent().getStringExtra("name"));
        id = getIntent().getStringExtra("id");
        adapter = new DiscussAdapter(this, list, noContent);
        listView.setAdapter(adapter);
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        // Posted so it runs after the first layout pass; before that the button's left and width
        // are zero and the indicator would get a zero margin.
        radioButton1.post(new Runnable() {
            @Override
            public void run() {
                setMarginLayoutParams(radioButton1);
            }
        });
        dialog.show();

    }

    //初始化事件
    private void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch maps a button to a rank value and restarts from page 1; the dialog
                // is shown after the request starts and is dismissed in its callback.
                switch (checkedId) {
                    case R.id.radio_button1:
                        rank = "";
                        refresh();
                        dialog.show();
                        break;
                    case R.id.radio_button2:
                        rank = "1";
                        refresh();
                        dialog.show();
                        break;
                    case R.id.radio_button3:
                        rank = "2";
                        refresh();
                        dialog.show();
                        break;
                    case R.id.radio_button4:
                        rank = "3";
                        refresh();
                        dialog.show();
                        break;
                    default:
                        break;
                }
                setMarginLayoutParams(group.findViewById(checkedId));
            }
        });
    }

    //设置View的位置
    private void setMarginLayoutParams(View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) discussView.getLayoutParams();
        // Centres the indicator under the given view: for a button at left 200 with width 180 and
        // an indicator 40 wide, leftMargin is 200 + 90 - 20 = 270. The cast needs discussView's
        // parent to be a LinearLayout.
        layoutParams.leftMargin = view.getLeft() + view.getWidth() / 2 - discussView.getWidth() / 2;
        discussView.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    //刷新
    private void refresh() {
        page = 1;
        initHttp();
    }

    //网络请求
    private void initHttp() {
        // Captures the page this request was made for, since page can change before the reply
        // arrives; only a first-page reply clears the list, so a refresh replaces the list and a
        // load-more appends to it.
        final int requestPage = page;
        GoodsApi.getInstance(this).getCommentList(id, rank, page, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    DiscussData data = GsonUtil.fromJSONData(gson, result, DiscussData.class);
                    if (requestPage == 1) {
                        list.clear();
                    }
                    list.addAll(data.getComments_list());
                    adapter.notifyDataSetChanged();
                    // The counts are read from every successful reply, later pages included, so
                    // each reply rewrites all four labels.
                    radioButton1.setText("全部(" + data.getComments_info().getCount() + ")");
                    radioButton2.setText("好评(" + data.getComments_info().getFavorable_count() + ")");
                    radioButton3.setText("中评(" + data.getComments_info().getMedium_count() + ")");
                    radioButton4.setText("差评(" + data.getComments_info().getBad_count() + ")");
                } else {
                    ToastUtils.showShort(result);
                    // A failed later page is asked for again by the next load-more.
                    if (page > 1) page--;
                }
                // Reached on success and on failure, so the dialog and the load-more state are
                // reset either way.
                dialog.dismiss();
                swipeRefresh.loadComplete();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request and rolled back if the request fails.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh() {
        // A pull-down keeps the current rank and restarts at page 1.
        refresh();
    }
}
