/*
 * Shows one article with its cover image, title, time, like and comment counts, HTML body and a
 * paged comment list. It also lets the user like the article and post or reply to comments.
 * onCreate binds the views, then initView reads the article id and sets up the widgets, after
 * which initHttp fetches the article and initHttpList fetches the first page of comments; both
 * answer asynchronously through ArticleApi callbacks. The callbacks share page, list and parent_id
 * with the click and refresh handlers.
 */
package com.jr.jingren.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.ArticleApi;
import com.jr.jingren.adapter.FindDetailsAdapter;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.FindDetailsData;
import com.jr.jingren.data.FindDetailsListData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnLoadListener;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.WebUtils;
import com.jr.jingren.view.MyListView;
import com.jr.jingren.view.MySwipeRefreshLayout;
import com.jr.jingren.view.NewSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FindDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnLoadListener, NewSwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;

    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;


    @Bind(R.id.item_time)
    TextView itemTime;
    @Bind(R.id.item_zan_icon)
    TextView itemZanIcon;
    @Bind(R.id.item_zan_tv)
    TextView itemZanTv;
    @Bind(R.id.item_pl_icon)
    TextView itemPlIcon;
    @Bind(R.id.item_pl_tv)
    TextView itemPlTv;
    @Bind(R.id.zan_lin)
    LinearLayout zanLin;
    @Bind(R.id.pl_lin)
    LinearLayout plLin;

    private Gson gson;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and appended to,
     * never replaced.
     */
    private List<FindDetailsListData> list;
    private FindDetailsAdapter adapter;
    /**
     * Comment page to request next. onRefresh sets it to 1, onLoadMore increments it, and a failed
     * list request steps it back while it is above 1.
     */
    private int page = 1;

    private LoadingDialog dialog;
    private String aid;
    /**
     * Empty means the next post is a top-level comment. onItemClick sets it to the comment id
     * being answered, and a tap on pl_lin clears it again.
     */
    private String parent_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_details);
        // Binding must come before initView, which uses the bound fields straight away.
        ButterKnife.bind(this);
        // initView must run before the two requests because it sets aid, gson, list and adapter,
        // which their callbacks use.
        initView();
        initHttp();
        initHttpList();
    }

    private void initView() {
        // The article id comes from the intent extra "id" and is sent with every article, like and
        // comment request.
        aid = getIntent().getStringExtra("id");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));

        itemZanIcon.setTypeface(TypefaceUtil.getTypeface(this));
        itemPlIcon.setTypeface(TypefaceUtil.getTypeface(this));

        allTitleName.setText("文章详情");
        dialog = new LoadingDialog(this);
        gson = new Gson();
        // The cover image is made half as tall as Constants.width, so a width of 1080 gives a
        // height of 540.
        img.getLayoutParams().height = Constants.width / 2;
        // resumeTimers restarts the layout, parsing and JavaScript timers shared by all WebViews
        // in the process, in case they were paused.
        webView.resumeTimers();
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置布局算法，单列显示
        webView.getSettings().setLoadWithOverviewMode(true); //设置WebView，支持Viewport 的属性，进行缩放和“页面适应屏幕”功能支持。

        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);

        list = new ArrayList<>();
        adapter = new FindDetailsAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // This dialog is dismissed by the comment-list callback in initHttpList, not by the
        // article callback.
        dialog.show();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    private void initHttp() {
        // On TYPE_SUCCESS the result JSON is parsed into FindDetailsData and shown. Any other code
        // hands the result text to ApiClient.showMessage.
        ArticleApi.getInstance(this).getArticleInfo(aid, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    init(GsonUtil.fromJSONData(gson, result, FindDetailsData.class));
                } else {
                    ApiClient.showMessage(FindDetailsActivity.this, result);
                }
            }
        });
    }

    /**
     * detail is captured by the like listener, so the liked state it checks and updates lives in
     * this one object.
     */
    private void init(final FindDetailsData detail) {
        Glide.with(this).load(detail.getImg_cover()).asBitmap().centerCrop().into(img);

        titleTv.setText(detail.getTitle());
        itemTime.setText(detail.getAdd_time());
        // Concatenating with an empty string turns the count into text. Passing a plain int would
        // pick TextView.setText(int), which treats it as a string resource id.
        itemZanTv.setText("" + detail.getZan_num());
        itemPlTv.setText("" + detail.getComment_num());

        // "1" means the article is already liked and gets the highlighted colour and icon; any
        // other value gets the plain ones.
        if (detail.getZaned().equals("1")) {
            itemZanIcon.setTextColor(getResources().getColor(R.color.colorTitle));
            itemZanIcon.setText(getResources().getString(R.string.zan_ok_icon_name));
        } else {
            itemZanIcon.setTextColor(getResources().getColor(R.color.colorText));
            itemZanIcon.setText(getResources().getString(R.string.zan_no_icon_name));
        }
        zanLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already-liked article returns here without a request, so repeated taps send
                // no second like.
                if (detail.getZaned().equals("1")) {
                    return ;
                }
                dialog.show();
                ArticleApi.getInstance(FindDetailsActivity.this).likeArticle(detail.getArticle_id(), new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int code) {
                        if (code == Constants.TYPE_SUCCESS) {
                            ToastUtils.showShort("点赞成功");
                            // On success the object and views are updated in place rather than
                            // fetched again, so a count of 5 becomes 6.
                            detail.setZaned("1");
                            detail.setZan_num(detail.getZan_num() + 1);

                            itemZanIcon.setTextColor(getResources().getColor(R.color.colorTitle));
                            itemZanIcon.setText(getResources().getString(R.string.zan_ok_icon_name));
                            itemZanTv.setText("" + detail.getZan_num());
                        } else {
                            ApiClient.showMessage(FindDetailsActivity.this, result);
                        }
                        // The dialog is dismissed after both success and failure.
                        dialog.dismiss();
                    }
                });
            }
        });
        plLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the comment area puts the input back into top-level mode: parent_id is
                // cleared and the reply hint is replaced.
                parent_id = "";
                editText.setText("");
                editText.setHint("发表评论");
            }
        });

        // Loaded as UTF-8 HTML text as it is, so '%' and '#' in the article are not read as URL
        // escapes or a fragment.
        webView.loadDataWithBaseURL(null, detail.getContent(), "text/html", "utf-8", null);
    }

    private void initHttpList() {
        // requestPage records the page this request asked for, so only a reply to a page-1 request
        // clears the list. Later pages are appended.
        final int requestPage = page;
        ArticleApi.getInstance(this).getArticleComments(page, aid, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    if (requestPage == 1) {
                        list.clear();
                    }
                    list.addAll(GsonUtil.fromJsonList(gson, result, FindDetailsListData.class));

                    // The adapter must be told because list was changed in place.
                    adapter.notifyDataSetChanged();
                } else {
                    ApiClient.showMessage(FindDetailsActivity.this, result);
                    // On failure page is stepped back by one unless it is already 1.
                    if (page > 1) page--;
                }
                dialog.dismiss();
                // loadComplete ends the swipe layout's loading state after both outcomes, so
                // another load can start.
                swipeRefresh.loadComplete();
            }
        });
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {//发表评论
        String comment = editText.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showShort("请输入评论内容");
            return ;
        }
        dialog.show();
        ArticleApi.getInstance(this).commentArticle(aid, parent_id, comment, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtils.showShort("评论成功");
                    editText.setText("");
                    // After a successful post the list reloads from page 1, so the new comment
                    // appears.
                    onRefresh();
                } else {
                    ApiClient.showMessage(FindDetailsActivity.this, result);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request; on failure it is rolled back, so the next
        // load-more asks for that page again.
        page++;
        // Relies on the list callback to undo this increment when the request fails.
        initHttpList();
    }

    @Override
    public void onRefresh() {
        // With page at 1, the reply replaces the list instead of appending to it.
        page = 1;
        initHttpList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped comment becomes the parent of the next post, and its nickname goes into the
        // hint, so a nickname "abc" gives "回复abc：".
        parent_id = list.get(position).getComment_id();
        editText.setText("");
        editText.setHint("回复" + list.get(position).getNickname() + "：");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reloading the page when the screen pauses restarts its content from the start.
        webView.reload();
    }

    @Override
    protected void onDestroy() {
        // The WebView is handed to WebUtils for teardown before the activity's own destroy runs.
        WebUtils.getInstance().destroyWebView(webView);
        super.onDestroy();
    }
}
