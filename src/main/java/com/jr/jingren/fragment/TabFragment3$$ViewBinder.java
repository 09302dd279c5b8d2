/*
 * Binds the discover tab's five view fields and routes clicks on its two icon text views to
 * findClick and messageClick; unbind nulls the fields. horizontalLin and viewPager must be bound
 * before the fragment's network callback adds tabs and pages to them.
 */
package com.jr.jingren.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class TabFragment3$$ViewBinder<T extends TabFragment3> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.find_icon_tv, "field 'findIconTv' and method 'findClick'");
        target.findIconTv = finder.castView(view, R.id.find_icon_tv, "field 'findIconTv'");
        // A debouncing listener ignores repeat taps that arrive before the first one is handled,
        // so the posting screen is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.findClick();
            }
        });
        // view is reused for each lookup. The listener set above stays on the earlier view.
        view = finder.findRequiredView(source, R.id.message_icon_tv, "field 'messageIconTv' and method 'messageClick'");
        target.messageIconTv = finder.castView(view, R.id.message_icon_tv, "field 'messageIconTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.messageClick();
            }
        });
        view = finder.findRequiredView(source, R.id.horizontal_scroll, "field 'horizontalScroll'");
        target.horizontalScroll = finder.castView(view, R.id.horizontal_scroll, "field 'horizontalScroll'");
        view = finder.findRequiredView(source, R.id.horizontal_lin, "field 'horizontalLin'");
        target.horizontalLin = finder.castView(view, R.id.horizontal_lin, "field 'horizontalLin'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        // With horizontalLin null, the fragment's network callback returns without touching any
        // views.
        target.findIconTv = null;
        target.messageIconTv = null;
        target.horizontalScroll = null;
        target.horizontalLin = null;
        target.viewPager = null;
    }
}
