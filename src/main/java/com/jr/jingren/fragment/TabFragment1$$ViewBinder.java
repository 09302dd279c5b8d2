package com.jr.jingren.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.MyScrollView;
import com.jr.jingren.view.MyViewPager;
import com.jr.jingren.view.NewSwipeRefreshLayout;
import com.jr.jingren.view.VerticalScrollTextView;

public class TabFragment1$$ViewBinder<T extends TabFragment1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tab1_view_pager, "field 'tab1ViewPager'");
        target.tab1ViewPager = (MyViewPager) finder.castView(view, R.id.tab1_view_pager, "field 'tab1ViewPager'");
        view = (View) finder.findRequiredView(source, R.id.all_title_search_tv, "field 'allTitleSearchTv' and method 'nameClick'");
        target.allTitleSearchTv = (TextView) finder.castView(view, R.id.all_title_search_tv, "field 'allTitleSearchTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nameClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.all_title_relative, "field 'allTitleRelative'");
        target.allTitleRelative = (RelativeLayout) finder.castView(view, R.id.all_title_relative, "field 'allTitleRelative'");
        view = (View) finder.findRequiredView(source, R.id.tab1_pager_bottom_radio, "field 'tab1PagerBottomRadio'");
        target.tab1PagerBottomRadio = (LinearLayout) finder.castView(view, R.id.tab1_pager_bottom_radio, "field 'tab1PagerBottomRadio'");
        view = (View) finder.findRequiredView(source, R.id.tab1_top_lin, "field 'tab1TopLin'");
        target.tab1TopLin = (LinearLayout) finder.castView(view, R.id.tab1_top_lin, "field 'tab1TopLin'");
        view = (View) finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = (TextView) finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
        target.allTitleRightTv = (TextView) finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rightClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.xs_lin, "field 'xsLin'");
        target.xsLin = (LinearLayout) finder.castView(view, R.id.xs_lin, "field 'xsLin'");
        view = (View) finder.findRequiredView(source, R.id.horizontal_scroll, "field 'horizontalScroll'");
        target.horizontalScroll = (HorizontalScrollView) finder.castView(view, R.id.horizontal_scroll, "field 'horizontalScroll'");
        view = (View) finder.findRequiredView(source, R.id.tab1_seckill_lin, "field 'tab1SeckillLin'");
        target.tab1SeckillLin = (LinearLayout) finder.castView(view, R.id.tab1_seckill_lin, "field 'tab1SeckillLin'");
        view = (View) finder.findRequiredView(source, R.id.tab1_vertical_tv, "field 'tab1VerticalTv' and method 'verticalClick'");
        target.tab1VerticalTv = (VerticalScrollTextView) finder.castView(view, R.id.tab1_vertical_tv, "field 'tab1VerticalTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.verticalClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (NewSwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.web_view, "field 'webView'");
        view = (View) finder.findRequiredView(source, R.id.tab1_scroll_view, "field 'scrollView'");
        target.scrollView = (MyScrollView) finder.castView(view, R.id.tab1_scroll_view, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.ms_tv, "field 'msTv'");
        target.msTv = (TextView) finder.castView(view, R.id.ms_tv, "field 'msTv'");
        view = (View) finder.findRequiredView(source, R.id.day_tv, "field 'dayTv'");
        target.dayTv = (TextView) finder.castView(view, R.id.day_tv, "field 'dayTv'");
        view = (View) finder.findRequiredView(source, R.id.hour_tv, "field 'hourTv'");
        target.hourTv = (TextView) finder.castView(view, R.id.hour_tv, "field 'hourTv'");
        view = (View) finder.findRequiredView(source, R.id.minute_tv, "field 'minuteTv'");
        target.minuteTv = (TextView) finder.castView(view, R.id.minute_tv, "field 'minuteTv'");
    }

    @Override
    public void unbind(T target) {
        target.tab1ViewPager = null;
        target.allTitleSearchTv = null;
        target.allTitleRelative = null;
        target.tab1PagerBottomRadio = null;
        target.tab1TopLin = null;
        target.allTitleLeftTv = null;
        target.allTitleRightTv = null;
        target.xsLin = null;
        target.horizontalScroll = null;
        target.tab1SeckillLin = null;
        target.tab1VerticalTv = null;
        target.swipeRefreshLayout = null;
        target.webView = null;
        target.scrollView = null;
        target.msTv = null;
        target.dayTv = null;
        target.hourTv = null;
        target.minuteTv = null;
    }
}
