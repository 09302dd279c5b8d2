/*
 * Shows the goods tab of a product detail screen. onCreateView inflates and binds the views, and
 * initView sets up the WebView, the description tabs and the banner pager. onUpdateView later
 * fills the banner dots, promotions, shop block, prices, tiered-price row, points and review count
 * from a DetailData and keeps that data for the click handlers and getWebData, which do nothing
 * until it is set. slideRefresh, called by SlideScrollView, moves between the top section and the
 * lower HTML description, animating the host DetailsActivity's tab bar and bottom title and
 * toggling its pager swiping, so the host must be a DetailsActivity. setParameterDialog returns a
 * Handler that writes the chosen spec text into chooseDataTv.
 */
package com.jr.jingren.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.jr.jingren.R;
import com.jr.jingren.activity.DetailsActivity;
import com.jr.jingren.activity.WebActivity;
import com.jr.jingren.adapter.DetailsPagerAdapter;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.DetailData;
import com.jr.jingren.dialog.ManyBuyDialog;
import com.jr.jingren.dialog.ParameterDialog;
import com.jr.jingren.interfaces.OnSlideRefreshListener;
import com.jr.jingren.utils.DateUtil;
import com.jr.jingren.utils.DensityUtil;
import com.jr.jingren.utils.TypefaceUtil;
import com.jr.jingren.utils.ViewUtil;
import com.jr.jingren.utils.WebUtils;
import com.jr.jingren.view.MyViewPager;
import com.jr.jingren.view.SlideScrollView;

import java.util.List;

/**
 * 商品详情
 */

public class DetailsGoodsFragment extends BaseFragment implements OnSlideRefreshListener {

    @Bind(R.id.slide_scroll_view)
    SlideScrollView slideScrollView;
    @Bind(R.id.details_radio)
    RadioGroup radioGroup;
    @Bind(R.id.details_r1)
    RadioButton detailsR1;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.details_view_pager)
    MyViewPager detailsViewPager;//banner
    @Bind(R.id.details_pager_bottom_radio)
    RadioGroup detailsPagerBottomRadio;
    @Bind(R.id.details_top_name)
    TextView detailsTopName;//商品名称
    @Bind(R.id.details_top_left_money)//左边钱
            TextView detailsTopLeftMoney;
    @Bind(R.id.details_top_lin1_tv2)//时间 天
            TextView detailsTopLin1Tv2;
    @Bind(R.id.details_top_lin1_tv3)//时间 小时
            TextView detailsTopLin1Tv3;
    @Bind(R.id.details_top_lin1_tv4)//时间 分
            TextView detailsTopLin1Tv4;
    @Bind(R.id.details_top_lin1)//限时 抢购
            LinearLayout detailsTopLin1;
    @Bind(R.id.details_top_lin2_tv1)
    TextView detailsTopLin2Tv1;
    @Bind(R.id.details_top_lin2_tv2)
    TextView detailsTopLin2Tv2;
    @Bind(R.id.details_top_lin2)
    LinearLayout detailsTopLin2;
    @Bind(R.id.details_top_integral)
    TextView detailsTopIntegral;
    @Bind(R.id.details_top_cs)
    TextView detailsTopCs;
    @Bind(R.id.details_top_pj)
    TextView detailsTopPj;
    @Bind(R.id.details_top_pj_right)
    TextView detailsTopPjRight;
    @Bind(R.id.details_top_view2)
    View view2;
    @Bind(R.id.details_top_integral_lin)
    LinearLayout topIntegralLin;
    @Bind(R.id.choose_data_tv)
    TextView chooseDataTv;//已选参数
    @Bind(R.id.details_top_shop_logo)
    ImageView detailsTopShopLogo;//商铺logo
    @Bind(R.id.details_top_shop_name)//商铺name
            TextView detailsTopShopName;
    @Bind(R.id.details_top_shop_number)//商品数量
            TextView detailsTopShopNumber;
    @Bind(R.id.details_top_shop_right)//进入店铺
            TextView detailsTopShopRight;
    @Bind(R.id.details_top_shop_horizontal_lin)
    LinearLayout detailsTopShopHorizontalLin;
    @Bind(R.id.details_top_shop_lin)//店铺
            LinearLayout detailsTopShopLin;
    @Bind(R.id.details_top_xsg_money)//活动价格
            TextView detailsTopXsgMoney;
    @Bind(R.id.details_top_xsg_last_money)//原价
            TextView detailsTopXsgLastMoney;
    @Bind(R.id.details_top_promotion_add)
    LinearLayout detailsTopPromotionAdd;
    @Bind(R.id.details_top_promotion_lin)//促销活动lin
            LinearLayout detailsTopPromotionLin;

    /**
     * Rebuilt on every onUpdateView from the current picture list.
     */
    private DetailsPagerAdapter pagerAdapter;
    /**
     * Null until onUpdateView; lin2Click, shopTopClick, pjClick and getWebData all skip their work
     * while it is null.
     */
    private DetailData data;
    /**
     * Only assigned through setParameterDialog; lin4Click ignores taps until then.
     */
    private ParameterDialog parameterDialog;

    /**
     * A Handler built with no Looper argument uses the Looper of the thread that constructs the
     * fragment, and chooseDataTv is updated there. msg.obj must be a String or null, otherwise the
     * cast throws. Null or "" shows the "please choose" prompt, and anything else is shown after
     * the "已选" prefix.
     */
    private Handler parameterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String s = (String) msg.obj;
            if (!TextUtils.isEmpty(s)) {
                chooseDataTv.setText("已选  " + s);
            } else {
                chooseDataTv.setText("请选择规格参数");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details_goods, null);
        // Binding has to come before initView, because initView dereferences the bound fields
        // straight away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // WebView timers are global to every WebView in the process, so this resumes them for all
        // of them, not just this one.
        webView.resumeTimers();
        //默认是不支持js的
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // Wide viewport plus overview mode lets a page wider than the screen be scaled down to
        // fit, and SINGLE_COLUMN reflows the text to that width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        //下拉刷新
        slideScrollView.setOnSlideRefreshListener(this);

        // Switching tabs reloads the HTML for whichever button is now checked; before onUpdateView
        // this does nothing because getWebData checks data.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                getWebData();
            }
        });

        //动态设置高度
        detailsViewPager.getLayoutParams().height = Constants.width;
        detailsViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The adapter position is reduced modulo the picture count to pick a dot. For
                // example, with 3 pictures, position 301 gives dot 1. Pages only change after
                // onUpdateView has set the adapter, so data is present by then.
                RadioButton radioButton = (RadioButton) detailsPagerBottomRadio
                        .getChildAt(position % data.getPictures().size());
                // getChildAt returns null for an index outside the dots that exist, and the check
                // leaves the selection unchanged in that case.
                if (radioButton != null) {
                    radioButton.setChecked(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Each call appends banner dots, promotion rows and hot-goods items to their containers rather
     * than replacing them, so a second call with new data adds a second set.
     */
    public void onUpdateView(DetailData data) {
        this.data = data;
        pagerAdapter = new DetailsPagerAdapter(getActivity(), data.getPictures());
        detailsViewPager.setAdapter(pagerAdapter);
        // The pager starts at the picture count times 100, a multiple of the count. For example, 4
        // pictures give item 400, and 400 % 4 = 0 selects dot 0, which matches the dot addOvalView
        // pre-checks.
        detailsViewPager.setCurrentItem(data.getPictures().size() * 100);
        //添加 小圆点
        addOvalView();

        //初始化促销活动
        initPromotionView(data.getPromotion());

        //初始化店铺view 如果shop 的id 为0的时候 没有店铺
        if (!data.getShop().getId().equals("0")) {
            // A shop id of "0" means there is no shop. In that case the name is set in the else
            // branch with the icon span; otherwise initShopView sets the plain name.
            initShopView(data.getShop());
        } else {
            detailsTopName.setText(ViewUtil.setImageSpan(getActivity(), " "
                    + data.getGoods().getGoods_name(), R.drawable.icon_goods_detais_zy));
        }

        //如果有限时抢购 就显示
        if (!TextUtils.isEmpty(data.getGoods().getPromote_price())
                && Double.parseDouble(data.getGoods().getPromote_price()) > 0) {
            // The flash-sale block is shown only when promote_price is non-empty and parses to
            // more than 0. "0.00" falls through to the plain price, and a non-numeric string makes
            // Double.parseDouble throw.
            detailsTopLin1.setVisibility(View.VISIBLE);

            //活动价格
            detailsTopXsgMoney.setText("¥ " + data.getGoods().getPromote_price());
            // Start index 2 skips the "¥ " prefix, and the end is the first ".". For example, "¥
            // 99.50" gives 2 to 4, covering "99". With no "." in the price, the end is -1.
            ViewUtil.setTextSizeSpan(detailsTopXsgMoney, 20, 2, detailsTopXsgMoney.getText()
                            .toString().indexOf("."),
                    true);
            //原价
            detailsTopXsgLastMoney.setText("¥" + data.getGoods().getShop_price());
            // setFlags replaces the paint's whole flag set with strike-through rather than adding
            // it to the existing flags.
            detailsTopXsgLastMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            //活动结束时间
            detailsTopLin1Tv2.setText(DateUtil.getStandarDay(data.getGoods().getPromote_end_date()));
            detailsTopLin1Tv3.setText(DateUtil.getStandarHour(data.getGoods().getPromote_end_date()));
            detailsTopLin1Tv4.setText(DateUtil.getStandarMinute(data.getGoods().getPromote_end_date()));

        } else {
            detailsTopLeftMoney.setVisibility(View.VISIBLE);
            detailsTopLeftMoney.setText("¥" + data.getGoods().getShop_price());
            // Start index 1 skips the "¥" prefix, which has no space here. For example, "¥128.00"
            // gives 1 to 4, covering "128".
            ViewUtil.setTextSizeSpan(detailsTopLeftMoney, 18, 1, detailsTopLeftMoney.getText()
                            .toString().indexOf("."),
                    true);
        }

        //根据返回的列表的数量来决定显不显示
        if (data.getVolume_price_list().size() > 0) {
            //拿第一个 阶梯 的文字 赋值
            detailsTopLin2Tv1.setText(data.getVolume_price_list().get(0).getText());
            detailsTopLin2Tv2.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        } else {
            // With no tiered prices, both the row and its view2 divider are hidden, so lin2Click
            // cannot be reached from the screen.
            detailsTopLin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }

        // 设置服务icon
        detailsTopCs.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        detailsTopPjRight.setTypeface(TypefaceUtil.getTypeface(getActivity()));

        // The points value must be an integer string. Empty, "0" or negative values hide the whole
        // row, and a non-integer makes Integer.parseInt throw.
        if (!TextUtils.isEmpty(data.getGoods().getIntegral()) && Integer.parseInt
                (data.getGoods().getIntegral()) > 0) {
            detailsTopIntegral.setText(data.getGoods().getIntegral());
        } else {
            topIntegralLin.setVisibility(View.GONE);
        }

        //商品评价
        detailsTopPj.setText("商品评价（" + data.getComments() + "人评价）");
    }

    /**
     * One inflated row per promotion, with its tag on the left and its name on the right. A null
     * or empty list leaves detailsTopPromotionLin at whatever visibility the layout gives it.
     */
    private void initPromotionView(List<DetailData.PromotionData> promotion) {
        if (promotion != null && promotion.size() > 0) {
            detailsTopPromotionLin.setVisibility(View.VISIBLE);
            for (int i = 0; i < promotion.size(); i++) {
                DetailData.PromotionData promotionData = promotion.get(i);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_details_top_promotion, null);
                TextView leftTv = (TextView) view.findViewById(R.id.item_promotion_left_tv);
                TextView rightTv = (TextView) view.findViewById(R.id.item_promotion_right_tv);
                leftTv.setText(promotionData.getAct_tag());
                rightTv.setText(promotionData.getAct_name());
                if (i != 0) {
                    // Every row after the first gets 8 raw pixels of top padding, since setPadding
                    // takes pixels, not dp.
                    view.setPadding(0, 8, 0, 0);
                }
                detailsTopPromotionAdd.addView(view);
            }
        }
    }

    /**
     * Reads the goods name from the data field, so onUpdateView has to store data before calling
     * this, which it does.
     */
    private void initShopView(final DetailData.ShopData shop) {
        detailsTopName.setText(data.getGoods().getGoods_name());
        detailsTopShopLin.setVisibility(View.VISIBLE);

        Glide.with(getActivity()).load(shop.getLogo())
                .asBitmap()
                .centerCrop().
                into(detailsTopShopLogo);
        detailsTopShopName.setText(shop.getName());
        //商品数量
        String value = "在售商品" + shop.getGoods_count() + "件";
        detailsTopShopNumber.setText(value);
        // "在售商品" is 4 characters, so the span runs from 4 to length - 1 and leaves the trailing
        // "件" out. For example, count 25 gives "在售商品25件", length 7, span 4 to 6, covering "25".
        ViewUtil.setTextSizeSpanBold(getActivity(), detailsTopShopNumber, R.style.mTextAppearanceSpanStyle, 4, value.length() - 1);

        //进入店铺字体 weight 设置
        detailsTopShopRight.setTypeface(TypefaceUtil.getTypeface(getActivity()));


        //设置滑动view 的宽度 最后一个左右都有间距
        final int itemWidth = (int) (Constants.width / 4.2f);
        // Each hot-goods item is Constants.width / 4.2 wide, so for a width of 1080 itemWidth is
        // 257 px. The 12 dp gap is converted to pixels for the margins.
        int marginSize = DensityUtil.dip2px(getActivity(), 12);

        int size = shop.getHot_goods().size();
        for (int i = 0; i < size; i++) {
            final DetailData.HotGoodsData hotGoodsData = shop.getHot_goods().get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_details_top_shop, null);
            ImageView img = (ImageView) view.findViewById(R.id.hot_goods_img);
            TextView money = (TextView) view.findViewById(R.id.hot_goods_money);
            TextView name = (TextView) view.findViewById(R.id.hot_goods_name);

            Glide.with(getActivity()).load(hotGoodsData.getGoods_thumb())
                    .asBitmap()
                    .centerCrop().
                    into(img);
            name.setText(hotGoodsData.getGoods_name());
            money.setText("¥" + hotGoodsData.getShop_price());

            //设置 margin 值
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every item gets a left margin, and only the last also gets a right one. With 3
            // items, the strip ends with a 12 dp gap after the third item instead of touching the
            // edge.
            if (i == size - 1) {
                layoutParams.setMargins(marginSize, 0, marginSize, 0);
            } else {
                layoutParams.setMargins(marginSize, 0, 0, 0);
            }

            //点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hotGoodsData is final per iteration, so each item opens a new
                    // DetailsActivity for its own goods id.
                    startActivity(new Intent(getActivity(), DetailsActivity.class)
                            .putExtra("id", hotGoodsData.getGoods_id()));
                }
            });

            detailsTopShopHorizontalLin.addView(view, layoutParams);
        }

    }


    /**
     * Stores the dialog for lin4Click and returns parameterHandler, whose messages must carry the
     * chosen spec text as a String in obj.
     */
    public Handler setParameterDialog(ParameterDialog parameterDialog) {
        this.parameterDialog = parameterDialog;
        return parameterHandler;
    }

    //添加 小圆点
    private void addOvalView() {
        // One dot per picture, each with 10 px side margins, and the first one checked to match
        // the starting page chosen in onUpdateView.
        for (int i = 0; i < data.getPictures().size(); i++) {
            RadioButton radioButton = new RadioButton(getActivity());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            radioButton.setLayoutParams(params);
            radioButton.setButtonDrawable(R.drawable.tab1_banner_radio_selector);
            detailsPagerBottomRadio.addView(radioButton);
            if (i == 0) {
                radioButton.setChecked(true);
            }
        }
    }

    @OnClick(R.id.details_top_lin2)
    public void lin2Click() {
        // Does nothing until onUpdateView has supplied data.
        if (data != null) {
            // The dialog receives the same volume price list whose first entry fills
            // detailsTopLin2Tv1.
            new ManyBuyDialog(getActivity(), data.getVolume_price_list()).show();
        }
    }

    @OnClick(R.id.details_top_shop_top_lin)
    public void shopTopClick() {
        //进入店铺
        if (data != null) {
            // Opens the shop page in WebActivity, passing the shop's index_url as the "url" extra.
            startActivity(new Intent(getActivity(), WebActivity.class)
                    .putExtra("url", data.getShop().getIndex_url()));
        }

    }

    @OnClick(R.id.details_top_lin4)
    public void lin4Click() {
        if (parameterDialog != null) {
            parameterDialog.asShow();
        }
    }

    @OnClick(R.id.details_top_pj)
    public void pjClick() {
        // The host activity must be a DetailsActivity whose tabLayout has at least three tabs,
        // since tab index 2 is selected.
        if (data != null) {
            //跳转到评价 位置 2
            ((DetailsActivity) getActivity()).tabLayout.getTabAt(2).select();
        }
    }

    @Override
    public void slideRefresh(boolean up) {
        if (up) {
            hideOrShowAnim(false);
            //上面 启用左右滑动
            ((DetailsActivity) getActivity()).viewPager.setPagingEnabled(true);
            webView.reload();
        } else {
            hideOrShowAnim(true);
            //下面 禁用左右滑动
            ((DetailsActivity) getActivity()).viewPager.setPagingEnabled(false);
            getWebData();
        }
    }

    private void getWebData() {
        if (data != null) {
            // detailsR1 checked loads goods_desc, and any other tab loads the properties HTML.
            // With a null base URL, relative links in that HTML have no page to resolve against.
            if (detailsR1.isChecked()) {
                webView.loadDataWithBaseURL(null, data.getGoods().getGoods_desc(), "text/html", "utf-8", null);
            } else {
                webView.loadDataWithBaseURL(null, data.getProperties(), "text/html", "utf-8", null);
            }
        }
    }

    /**
     * Runs a 200 ms linear animation from 0 to titleHeight over two margins of the host's views,
     * which must sit in a RelativeLayout. With titleHeight 48 and up true, the value 12 gives the
     * tab bar a bottom margin of 12 and the bottom title a top margin of 36. With up false, the
     * roles are swapped.
     */
    private void hideOrShowAnim(final boolean up) {
        final View tabLayoutView = ((DetailsActivity) getActivity()).tabLayout;
        final View bottomTitleView = ((DetailsActivity) getActivity()).bottomTitleTv;
        final int titleHeight = getResources().getDimensionPixelOffset(R.dimen.title_height);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, titleHeight);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(200);//时间

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayoutView.getLayoutParams();
                RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomTitleView.getLayoutParams();

                if (up) {
                    layoutParams.setMargins(0, 0, 0, animatedValue);
                    bottomParams.setMargins(0, titleHeight - animatedValue, 0, 0);
                } else {
                    layoutParams.setMargins(0, 0, 0, titleHeight - animatedValue);
                    bottomParams.setMargins(0, animatedValue, 0, 0);
                }

                // Assigning the params again is what makes the views lay out with the changed
                // margins; changing the params object alone does not trigger a new layout.
                tabLayoutView.setLayoutParams(layoutParams);
                bottomTitleView.setLayoutParams(bottomParams);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause reloads whatever the WebView last loaded.
        webView.reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is handed to WebUtils before ButterKnife.unbind runs, because unbind sets
        // the webView field to null.
        WebUtils.getInstance().destroyWebView(webView);
        ButterKnife.unbind(this);
    }
}
