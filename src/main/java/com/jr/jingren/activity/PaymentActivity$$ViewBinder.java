/*
 * Connects the payment method screen's title bar and list to the activity's fields and makes the
 * back button call leftClick through a debounced listener. Each lookup is required and fails if
 * the id is missing or the view type is wrong. unbind sets the three fields back to null.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button is the only view that also gets a click listener; a quick double tap
        // calls leftClick once.
        view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftClick();
            }
        });
        target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.listView = null;
    }
}
