/*
 * Connects the payment result layout to the activity's fields: bind casts five views from source
 * into the activity and routes taps on the back view to leftClick, while unbind clears those
 * fields. bind has to run before the activity reads any of them.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class PaymentOverActivity$$ViewBinder<T extends PaymentOverActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Only the back view gets a listener; the other four fields are filled with text, color or
        // typeface by the activity.
        view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
        // DebouncingOnClickListener drops a second tap that comes before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.leftClick();
            }
        });
        target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
        target.moneyTv = finder.castView(finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'"), R.id.money_tv, "field 'moneyTv'");
        target.iconTv = finder.castView(finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'"), R.id.icon_tv, "field 'iconTv'");
        target.desTv = finder.castView(finder.findRequiredView(source, R.id.des_tv, "field 'desTv'"), R.id.des_tv, "field 'desTv'");
    }

    @Override
    public void unbind(T target) {
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.moneyTv = null;
        target.iconTv = null;
        target.desTv = null;
    }
}
