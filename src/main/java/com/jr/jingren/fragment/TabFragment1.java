/*
 * Runs the app's home tab: a fading header bar, four shortcut tiles, a banner carousel with page
 * dots, a headline ticker, a flash-sale strip with a countdown, and an embedded web page.
 * onCreateView binds the views and configures them in init, then fires four network requests. Each
 * request fills its own section from an asynchronous callback. Pull-to-refresh and a city change
 * rerun all four. One Handler drives two self-reposting runnables: runnable turns the banner and
 * ticker every five seconds, and seckillRunnable updates the countdown every two seconds.
 * Lifecycle callbacks and banner touches remove and repost these runnables. The header fades in
 * according to how far the page is scrolled.
 */
package com.jr.jingren.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jr.jingren.R;
import com.jr.jingren.activity.DetailsActivity;
import com.jr.jingren.activity.LocationActivity;
import com.jr.jingren.activity.MainTabActivity;
import com.jr.jingren.activity.MipcaActivityCapture;
import com.jr.jingren.activity.PhotoOrderActivity;
import com.jr.jingren.activity.SearchActivity;
import com.jr.jingren.activity.WebActivity;
import com.jr.jingren.adapter.Tab1BrandPagerAdapter;
import com.jr.jingren.adapter.Tab1PagerAdapter;
import com.jr.jingren.api.ApiClient;
import com.jr.jingren.api.MainApi;
import com.jr.jingren.data.BannerData;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.HotCityData;
import com.jr.jingren.data.SeckillData;
import com.jr.jingren.data.VerticalData;
import com.jr.jingren.dialog.LoadingDialog;
import com.jr.jingren.interfaces.OnOpenMenuListener;
import com.jr.jingren.interfaces.OnPermissionsListener;
import com.jr.jingren.utils.DateUtil;
import com.jr.jingren.utils.DensityUtil;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.RxPermissionsUtils;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.utils.WebJavaScriptUtil;
import com.jr.jingren.utils.WebUtils;
import com.jr.jingren.utils.WindowManagerUtil;
import com.jr.jingren.view.MyScrollView;
import com.jr.jingren.view.MyViewPager;
import com.jr.jingren.view.NewSwipeRefreshLayout;
import com.jr.jingren.view.VerticalScrollTextView;

import java.util.List;

/**
 * 首页
 */
public class TabFragment1 extends BaseFragment implements View.OnTouchListener, MyScrollView.ScrollViewListener, NewSwipeRefreshLayout.ChildScrollUpListener, NewSwipeRefreshLayout.OnRefreshListener {
    /**
     * Root of the inflated layout, returned from onCreateView.
     */
    private View view;
    @Bind(R.id.tab1_view_pager)
    MyViewPager tab1ViewPager;
    /**
     * Created with the fragment, so it posts to the looper of the thread that built it. Both
     * runnables live on it, and removeCallbacks on it is the only thing that stops them.
     */
    private Handler handler = new Handler();
    /**
     * Starts at 1 so that position % bannerSize in onPageSelected has a non-zero divisor before
     * the banners arrive.
     */
    private int bannerSize = 1;
    @Bind(R.id.all_title_search_tv)
    TextView allTitleSearchTv;
    @Bind(R.id.all_title_relative)
    RelativeLayout allTitleRelative;
    @Bind(R.id.tab1_pager_bottom_radio)
    LinearLayout tab1PagerBottomRadio;
    @Bind(R.id.tab1_top_lin)
    LinearLayout tab1TopLin;
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.xs_lin)
    LinearLayout xsLin;
    @Bind(R.id.horizontal_scroll)
    HorizontalScrollView horizontalScroll;
    @Bind(R.id.tab1_seckill_lin)
    LinearLayout tab1SeckillLin;
    @Bind(R.id.tab1_vertical_tv)
    VerticalScrollTextView tab1VerticalTv;
    @Bind(R.id.swipe_refresh)
    NewSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.tab1_scroll_view)
    MyScrollView scrollView;
    @Bind(R.id.ms_tv)
    TextView msTv;
    @Bind(R.id.day_tv)
    TextView dayTv;
    @Bind(R.id.hour_tv)
    TextView hourTv;
    @Bind(R.id.minute_tv)
    TextView minuteTv;
    private Gson gson;
    private LoadingDialog dialog;
    private Tab1BrandPagerAdapter brandPagerAdapter;
    /**
     * Latest flash-sale response; while it is still null, seckillRunnable does nothing and does
     * not repost itself.
     */
    private SeckillData seckillData;
    /**
     * Scroll distance, in pixels, over which the header goes from transparent to opaque; it equals
     * the banner height.
     */
    private float viewPagerHeight;
    private List<VerticalData> verticalList;
    /**
     * Only ever grows, across ticks and refreshes alike; the entry shown is verticalIndex %
     * verticalSize.
     */
    private int verticalIndex;
    private int verticalSize;
    /**
     * Static, so a single listener is shared by every instance and outlives any one fragment.
     */
    private static OnOpenMenuListener listener;
    /**
     * 定时轮播
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Moves forward one page per tick; onPageSelected maps the raw page index onto a dot
            // with a modulo.
            tab1ViewPager.setCurrentItem(tab1ViewPager.getCurrentItem() + 1);
            // verticalSize is 0 until headlines arrive or when the list is empty, and skipping
            // avoids a modulo by zero.
            if (verticalSize != 0) {
                // With 3 headlines and verticalIndex 7, 7 % 3 = 1, so the second headline is
                // shown.
                VerticalData verticalData = verticalList.get(verticalIndex % verticalSize);
                tab1VerticalTv.setTextViewStr(verticalData.getAd_name(), verticalData.getAd_code(), verticalData.getApp_link());
                verticalIndex++;
            }
            // Reposting keeps the loop running until some other code calls removeCallbacks with
            // this runnable.
            handler.postDelayed(this, 5 * 1000);
        }
    };

    /**
     * Parallel to topIcon, so entry i of each array labels and decorates shortcut tile i.
     */
    private int[] topName = {R.string.tab1_top_name1, R.string.tab1_top_name2, R.string.tab1_top_name3, R.string.tab1_top_name4};
    private int[] topIcon = {R.drawable.icon_home_all, R.drawable.icon_home_dianpujie, R.drawable.icon_home_jiagong, R.drawable.icon_home_coupons};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the returned view is not attached to container here.
        view = inflater.inflate(R.layout.tab_fragment1, null, false);
        // Must run before init and the requests, since they all touch the bound fields.
        ButterKnife.bind(this, view);
        init(inflater);
        // The four requests run independently, and each section fills in whenever its own response
        // arrives.
        getTopBanner();
        getVerticalScroll();
        getWebHttp();
        seckillHttp();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Removing first means a show after a hide restarts each runnable once instead of stacking
        // a second copy.
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(seckillRunnable);
        if (!hidden) {
            tab1VerticalTv.setInvalidate();
            // When shown, the banner resumes after a full five-second delay, and the countdown
            // updates at once.
            handler.postDelayed(runnable, 5 * 1000);
            handler.post(seckillRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tab1VerticalTv.setInvalidate();
        // Same remove-then-post pattern, so onResume and onHiddenChanged together still leave one
        // copy of each runnable queued.
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(seckillRunnable);
        handler.postDelayed(runnable, 5 * 1000);
        handler.post(seckillRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both loops while the fragment is not in the foreground.
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(seckillRunnable);
    }

    private void init(LayoutInflater inflater) {
        dialog = new LoadingDialog(getActivity());
        WindowManagerUtil.setViewPaddingTop(allTitleRelative, getActivity());
        gson = new Gson();
        // Both values default to empty; the region id goes into the static Constants.region, which
        // other code reads.
        String city = (String) SharedPreferencesUtils.getParam(getActivity(), "choose_city", "");
        Constants.region=(String) SharedPreferencesUtils.getParam(getActivity(), "choose_city_id", "");
        if (!TextUtils.isEmpty(city)) {
            allTitleLeftTv.setText(city);
        } else {
            // No saved city yet, so a placeholder is shown.
            allTitleLeftTv.setText("未知");
        }
        allTitleLeftTv.setTextSize(16);
        ViewUtil.setTextViewDrawable(getActivity(), allTitleLeftTv, R.drawable.icon_home_down_white, ViewUtil.DRAWABLE_RIGHT);
        allTitleRightTv.setText(getResources().getString(R.string.tab1_top_right_icon));
        allTitleSearchTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        allTitleRightTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        // mutate gives each view its own drawable state, so the alpha changes here and in
        // onScrollChanged do not leak to other users of the same drawable. The search box starts
        // at 230 of 255 and the header at fully transparent.
        allTitleSearchTv.getBackground().mutate().setAlpha(230);
        allTitleRelative.getBackground().mutate().setAlpha(0);
        swipeRefreshLayout.setChildScrollUpListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        scrollView.setScrollViewListener(this);

        // Four tiles, matching the four entries in topName and topIcon. A weight of 1 gives each
        // tile an equal share of the row.
        for (int i = 0; i < 4; i++) {
            View view = inflater.inflate(R.layout.item_tab1_top_layout, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // The tag carries the tile index for the shared click logic below.
            view.setTag(i);
            ((ImageView) view.findViewById(R.id.item_tab1_top_img)).setImageResource(topIcon[i]);
            ((TextView) view.findViewById(R.id.item_tab1_top_name)).setText(getResources().getString(topName[i]));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tile 0 switches the host's tab bar to tab 1, which assumes the host activity
                    // is MainTabActivity. Tile 1 opens photo ordering, and tiles 2 and 3 open web
                    // pages.
                    int position = (int) v.getTag();
                    if (position == 0) {
                        ((MainTabActivity) getActivity()).fragmentTabHost.setCurrentTab(1);
                    } else if (position == 1) {
                        startActivity(new Intent(getActivity(), PhotoOrderActivity.class));
                    } else if (position == 2) {
                        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", "https://www.mall.example/index.php?c=app&a=laijia"));
                    } else if (position == 3) {
                        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", "https://www.mall.example/index.php?c=app&a=invite"));
                    }
                }
            });
            tab1TopLin.addView(view);
        }

        // WebView timers are process-wide, so this resumes them for every WebView in the app.
        webView.resumeTimers();
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finished load ends the pull-to-refresh spinner that onRefresh started.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ToastUtils.showShort("加载失败，请稍候再试");
                // A failed load also ends the spinner, so the user is not left with it spinning.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL itself, and that choice
                // rests entirely with WebUtils.
                return WebUtils.getInstance().webUrlIntent(getActivity(), url);
            }
        });
        // Page scripts can reach this object under the global name Android.
        webView.addJavascriptInterface(new WebJavaScriptUtil(getActivity()), "Android");
        // For a 1080-pixel-wide screen this gives 648, so the banner keeps a 5:3 aspect ratio.
        viewPagerHeight = Constants.width * 0.6f;
        tab1ViewPager.getLayoutParams().height = (int) viewPagerHeight;
        tab1ViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With 4 banners and page 801, 801 % 4 = 1, so the second dot is checked. A
                // missing child yields null, which is skipped.
                RadioButton radioButton = (RadioButton) tab1PagerBottomRadio.getChildAt(position % bannerSize);
                if (radioButton != null) {
                    radioButton.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Lets onTouch pause auto-advance while a finger is on the banner.
        tab1ViewPager.setOnTouchListener(this);
    }

    /**
     * 加载WebView
     */
    private void getWebHttp() {
        // The second argument supplies extra HTTP request headers for the load.
        webView.loadUrl("https://www.mall.example/index.php?c=index&a=app_index", ApiClient.getCommonParams());
    }

    /**
     * Request codes tell results apart in onActivityResult, which only acts on
     * LOCATION_REQUEST_CODE.
     */
    private final int SCANNING_REQUEST_CODE = 834;//跳转到扫一扫
    private final int LOCATION_REQUEST_CODE = 12579;

    /**
     * 定时秒杀
     */
    private void seckillHttp() {
        MainApi.getInstance(getActivity()).getSeckill(new GetResultCallBack() {
            @Override
            public void getResult(String json, int code) {
                // A response can arrive after the fragment detaches or its views are unbound, and
                // it is dropped in that case.
                if (getActivity() == null || tab1SeckillLin == null) return;
                if (code == Constants.TYPE_SUCCESS) {
                    // Clearing first keeps a refresh from appending a second copy of the items.
                    tab1SeckillLin.removeAllViews();
                    seckillData = GsonUtil.fromJSONData(gson, json, SeckillData.class);
                    msTv.setText(seckillData.getTips());
                    // Starts the countdown as soon as data exists, because until now
                    // seckillRunnable found seckillData null and stopped.
                    handler.post(seckillRunnable);
                    // Each item is the screen width divided by 3.65. For example, 1080 / 3.65
                    // gives about 295 pixels, which shows a little over three items at once.
                    int width = (int) (Constants.width / 3.65f);
                    int marginSize = DensityUtil.dip2px(getActivity(), 10);
                    if (seckillData.getGoods() != null && seckillData.getGoods().size() > 0) {
                        xsLin.setVisibility(View.VISIBLE);
                        horizontalScroll.setVisibility(View.VISIBLE);
                        int goodsSize = seckillData.getGoods().size();
                        for (int i = 0; i < goodsSize; i++) {
                            final SeckillData.GoodsData goods = seckillData.getGoods().get(i);
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab1_seckill, null);
                            ImageView imageView = (ImageView) view.findViewById(R.id.seckill_img);
                            TextView moneyTv = (TextView) view.findViewById(R.id.seckill_money);
                            TextView nameTv = (TextView) view.findViewById(R.id.seckill_name);
                            TextView lastMoneyTv = (TextView) view.findViewById(R.id.seckill_last_money);
                            //Glide
                            Glide.with(getActivity()).load(goods.getGoods_thumb()).asBitmap().centerCrop().into(imageView);
                            nameTv.setText(goods.getGoods_name());
                            moneyTv.setText("¥" + goods.getPromote_price());
                            lastMoneyTv.setText("¥" + goods.getShop_price());
                            lastMoneyTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Only the last item gets a right margin, so the strip ends with the
                            // same gap it starts with.
                            if (i == goodsSize - 1) {
                                params.setMargins(marginSize, 0, marginSize, 0);
                            } else {
                                params.setMargins(marginSize, 0, 0, 0);
                            }
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                                    intent.putExtra("id", goods.getGoods_id());
                                    startActivity(intent);
                                }
                            });
                            tab1SeckillLin.addView(view, params);
                        }
                    } else {
                        xsLin.setVisibility(View.GONE);
                        horizontalScroll.setVisibility(View.GONE);
                    }
                } else {
                    ApiClient.showMessage(getActivity(), json);
                }
            }
        });
    }

    private Runnable seckillRunnable = new Runnable() {
        @Override
        public void run() {
            if (seckillData != null) {
                // When the end time has passed, the loop stops and the data is fetched again. A
                // successful fetch posts this runnable anew with the next end time.
                if (DateUtil.isStandarZero(seckillData.getEnd_time())) {
                    handler.removeCallbacks(this);
                    seckillHttp();
                } else {
                    dayTv.setText(DateUtil.getStandarDay(seckillData.getEnd_time()));
                    hourTv.setText(DateUtil.getStandarHour(seckillData.getEnd_time()));
                    minuteTv.setText(DateUtil.getStandarMinute(seckillData.getEnd_time()));
                    // A two-second tick is enough, since the finest unit shown is minutes.
                    handler.postDelayed(this, 2 * 1000);
                }
            }
        }
    };

    /**
     * 获取首页Banner
     */
    private void getTopBanner() {
        MainApi.getInstance(getActivity()).getTopBanners(new GetResultCallBack() {
            @Override
            public void getResult(String json, int code) {
                // Same guard as the flash-sale callback: drop results once the activity or views
                // are gone.
                if (getActivity() == null || tab1ViewPager == null) return;
                if (code == Constants.TYPE_SUCCESS) {
                    List<BannerData> bannerList = GsonUtil.fromJsonList(gson, json, BannerData.class);
                    tab1ViewPager.setAdapter(new Tab1PagerAdapter(getActivity(), bannerList));
                    // Cancelled and reposted below, so the first automatic turn comes a full five
                    // seconds after the new banners appear.
                    handler.removeCallbacks(runnable);
                    bannerSize = bannerList.size();
                    // Starting on a multiple of bannerSize leaves room to swipe backwards. For
                    // example, 5 banners start at page 1000, and 1000 % 5 = 0, which matches the
                    // first dot being checked below.
                    tab1ViewPager.setCurrentItem(bannerSize * 200);
                    handler.postDelayed(runnable, 5 * 1000);
                    // Dots are rebuilt to match the new banner count.
                    tab1PagerBottomRadio.removeAllViews();
                    for (int i = 0; i < bannerSize; i++) {
                        RadioButton radioButton = new RadioButton(getActivity());
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // These margins are raw pixels, not density-scaled units.
                        params.setMargins(10, 0, 10, 0);
                        radioButton.setLayoutParams(params);
                        radioButton.setButtonDrawable(R.drawable.tab1_banner_radio_selector);
                        tab1PagerBottomRadio.addView(radioButton);
                        if (i == 0) {
                            radioButton.setChecked(true);
                        }
                    }

                }

            }
        });
    }

    /**
     * 获取头条
     */
    private void getVerticalScroll() {
        MainApi.getInstance(getActivity()).getHeadlines(new GetResultCallBack() {
            @Override
            public void getResult(String json, int code) {
                if (getActivity() == null || tab1VerticalTv == null) return;
                if (code == Constants.TYPE_SUCCESS) {
                    // A refresh replaces the list but keeps verticalIndex, hence the modulo in the
                    // next lines.
                    verticalList = GsonUtil.fromJsonList(gson, json, VerticalData.class);
                    verticalSize = verticalList.size();
                    // the index keeps counting up across refreshes, so wrap it like the timed carousel does
                    if (verticalSize > 0) {
                        tab1VerticalTv.setTextViewStr(verticalList.get(verticalIndex % verticalSize).getAd_name(),
                                verticalList.get(verticalIndex % verticalSize).getAd_code(),
                                verticalList.get(verticalIndex % verticalSize).getApp_link());
                        verticalIndex++;
                    }
                }
            }
        });
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        // The chosen city comes back through onActivityResult under LOCATION_REQUEST_CODE.
        startActivityForResult(new Intent(getActivity(), LocationActivity.class), LOCATION_REQUEST_CODE);
    }

    @OnClick(R.id.tab1_vertical_tv)
    public void verticalClick() {
        // The link passed here was stored in the ticker by the last setTextViewStr call.
        new WebJavaScriptUtil(getActivity()).AppLinkIntent(tab1VerticalTv.getApp_link());
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // The scanner opens only after camera permission is granted, and nothing happens if it is
        // refused.
        RxPermissionsUtils.requestCamera(getActivity(), new OnPermissionsListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCANNING_REQUEST_CODE);
                getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_exit);
            }
        });
    }

    @OnClick(R.id.all_title_search_tv)
    public void nameClick() {
        // The search box's horizontal pixel bounds are passed to SearchActivity, and the default
        // transition is turned off.
        startActivity(IntentNextClass(SearchActivity.class)
                .putExtra("left", allTitleSearchTv.getLeft())
                .putExtra("right", allTitleSearchTv.getRight()));
        getActivity().overridePendingTransition(0, 0);
    }

    public static void setOnOpenMenuListener(OnOpenMenuListener listener) {
        TabFragment1.listener = listener;
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The result is clamped to 0–255 because the scroll can run past the banner or go
        // negative. For example, with a height of 648 and scrollY of 324, alpha is 127: the header
        // becomes half opaque while the search box stays at 230.
        int alpha = (int) (scrollView.getScrollY() / viewPagerHeight * 255);
        if (alpha > 255) {
            alpha = 255;
        } else if (alpha < 0) {
            alpha = 0;
        }
        // The search box never drops below its starting alpha of 230, and rises to 255 only as the
        // header does.
        if (alpha >= 230 && alpha <= 255) {
            allTitleSearchTv.getBackground().mutate().setAlpha(alpha);
        } else if (alpha < 230) {
            allTitleSearchTv.getBackground().mutate().setAlpha(230);
        }
        allTitleRelative.getBackground().mutate().setAlpha(alpha);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A finger down pauses auto-advance, and lifting it restarts the five-second wait from
        // zero.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(runnable);
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 5 * 1000);
                break;
        }
        // Returning false lets the ViewPager still receive and handle the touch itself.
        return false;
    }

    @Override
    public void scrollUp(boolean isUp) {
        // INVISIBLE hides the header but keeps its space in the layout.
        if (isUp) {
            allTitleRelative.setVisibility(View.VISIBLE);
        } else {
            allTitleRelative.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads all four sections; the web page callbacks end the refresh spinner.
        getTopBanner();
        getVerticalScroll();
        getWebHttp();
        seckillHttp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less result leaves the current city as it is.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case LOCATION_REQUEST_CODE:
                    HotCityData dataBean = (HotCityData) data.getSerializableExtra("data");
                    allTitleLeftTv.setText(dataBean.getRegion_name());
                    // The name and id are saved so init shows this city next time the view is
                    // built.
                    SharedPreferencesUtils.setParam(getActivity(), "choose_city", dataBean.getRegion_name());
                    SharedPreferencesUtils.setParam(getActivity(), "choose_city_id", dataBean.getRegion_id());
                    // Set before onRefresh so that any read of Constants.region during the reload
                    // sees the new id.
                    Constants.region = dataBean.getRegion_id();
                    onRefresh();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before unbinding, because unbind sets the webView field to
        // null.
        WebUtils.getInstance().destroyWebView(webView);
        ButterKnife.unbind(this);
    }
}
