/*
 * Connects each view field of TabFragment1 to its view in the fragment's inflated layout, and
 * wires four of those views to the fragment's click methods. bind runs once per view hierarchy and
 * looks up every field by its resource id. It casts each view to the field's declared type and
 * stores it on the target. unbind clears the same eighteen fields, so the fragment stops holding
 * those views once its layout is gone.
 */
package com.jr.jingren.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

/**
 * The generic bound means this binder accepts TabFragment1 or any subclass of it, and the fields
 * it writes must be visible from this package.
 */
public class TabFragment1$$ViewBinder<T extends TabFragment1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, because each view only needs to survive until
        // it is cast and, for clickable ones, given a listener.
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is missing
        // from the layout, so a layout that drops any of these ids breaks binding at startup.
        view = finder.findRequiredView(source, R.id.tab1_view_pager, "field 'tab1ViewPager'");
        // castView checks the found view against the field's type, so changing a field's type in
        // the fragment also needs a matching view class in the layout.
        target.tab1ViewPager = finder.castView(view, R.id.tab1_view_pager, "field 'tab1ViewPager'");
        // The message names both the field and the method because this one lookup feeds the field
        // assignment and the click wiring below.
        view = finder.findRequiredView(source, R.id.all_title_search_tv, "field 'allTitleSearchTv' and method 'nameClick'");
        target.allTitleSearchTv = finder.castView(view, R.id.all_title_search_tv, "field 'allTitleSearchTv'");
        // The debouncing listener collapses rapid repeated taps into one, so nameClick is not
        // fired twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nameClick();
            }
        });
        view = finder.findRequiredView(source, R.id.all_title_relative, "field 'allTitleRelative'");
        target.allTitleRelative = finder.castView(view, R.id.all_title_relative, "field 'allTitleRelative'");
        view = finder.findRequiredView(source, R.id.tab1_pager_bottom_radio, "field 'tab1PagerBottomRadio'");
        target.tab1PagerBottomRadio = finder.castView(view, R.id.tab1_pager_bottom_radio, "field 'tab1PagerBottomRadio'");
        view = finder.findRequiredView(source, R.id.tab1_top_lin, "field 'tab1TopLin'");
        target.tab1TopLin = finder.castView(view, R.id.tab1_top_lin, "field 'tab1TopLin'");
        view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
        // Same wiring for the city label, which routes a tap to leftClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftClick();
            }
        });
        view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
        target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
        // Same wiring for the scan icon, which routes a tap to rightClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rightClick();
            }
        });
        view = finder.findRequiredView(source, R.id.xs_lin, "field 'xsLin'");
        target.xsLin = finder.castView(view, R.id.xs_lin, "field 'xsLin'");
        view = finder.findRequiredView(source, R.id.horizontal_scroll, "field 'horizontalScroll'");
        target.horizontalScroll = finder.castView(view, R.id.horizontal_scroll, "field 'horizontalScroll'");
        view = finder.findRequiredView(source, R.id.tab1_seckill_lin, "field 'tab1SeckillLin'");
        target.tab1SeckillLin = finder.castView(view, R.id.tab1_seckill_lin, "field 'tab1SeckillLin'");
        view = finder.findRequiredView(source, R.id.tab1_vertical_tv, "field 'tab1VerticalTv' and method 'verticalClick'");
        target.tab1VerticalTv = finder.castView(view, R.id.tab1_vertical_tv, "field 'tab1VerticalTv'");
        // Same wiring for the headline ticker, which routes a tap to verticalClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.verticalClick();
            }
        });
        // The field name does not follow the id name here, so the quoted text uses the field name
        // to point at the fragment member.
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
        // The id tab1_scroll_view maps to the field scrollView, another case where the id and
        // field names differ.
        view = finder.findRequiredView(source, R.id.tab1_scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.tab1_scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.ms_tv, "field 'msTv'");
        target.msTv = finder.castView(view, R.id.ms_tv, "field 'msTv'");
        view = finder.findRequiredView(source, R.id.day_tv, "field 'dayTv'");
        target.dayTv = finder.castView(view, R.id.day_tv, "field 'dayTv'");
        view = finder.findRequiredView(source, R.id.hour_tv, "field 'hourTv'");
        target.hourTv = finder.castView(view, R.id.hour_tv, "field 'hourTv'");
        view = finder.findRequiredView(source, R.id.minute_tv, "field 'minuteTv'");
        target.minuteTv = finder.castView(view, R.id.minute_tv, "field 'minuteTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the fragment's network callbacks see null after
        // onDestroyView, and they use that null check to drop late results.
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
