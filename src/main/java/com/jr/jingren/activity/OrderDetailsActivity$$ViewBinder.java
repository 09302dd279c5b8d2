/*
 * Connects the order details layout to the activity's fields and routes two of its views' clicks
 * to the activity's methods. bind needs the layout to be already set. Each lookup is required, so
 * a missing id or wrong view type fails there, and the quoted text names the field in that error.
 * unbind sets every field back to null so the activity no longer holds the views.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

/**
 * T is OrderDetailsActivity or a subclass, and the fields are written directly, so they must stay
 * non-private in that class.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the views that need both a field and a click listener, so one lookup serves the
        // field assignment and the listener.
        View view;
        // The description names both the field and the method so that a missing back button
        // reports both uses.
        view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
        // ButterKnife's debouncing listener drops further clicks until the first has been handled,
        // so a quick double tap calls leftClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftClick();
            }
        });
        // The remaining views need only a field: find the required view by id, then cast it to the
        // field's declared type (TextView, MyListView or LinearLayout).
        target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
        target.iconTv1 = finder.castView(finder.findRequiredView(source, R.id.icon_tv1, "field 'iconTv1'"), R.id.icon_tv1, "field 'iconTv1'");
        target.stateTv = finder.castView(finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'"), R.id.state_tv, "field 'stateTv'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
        target.nameTv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
        target.addressTv = finder.castView(finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"), R.id.address_tv, "field 'addressTv'");
        target.xxTv = finder.castView(finder.findRequiredView(source, R.id.xx_tv, "field 'xxTv'"), R.id.xx_tv, "field 'xxTv'");
        target.ddTv = finder.castView(finder.findRequiredView(source, R.id.dd_tv, "field 'ddTv'"), R.id.dd_tv, "field 'ddTv'");
        target.orderNumberTv = finder.castView(finder.findRequiredView(source, R.id.order_number_tv, "field 'orderNumberTv'"), R.id.order_number_tv, "field 'orderNumberTv'");
        target.orderOutTimeTv = finder.castView(finder.findRequiredView(source, R.id.order_out_time_tv, "field 'orderOutTimeTv'"), R.id.order_out_time_tv, "field 'orderOutTimeTv'");
        target.outTime = finder.castView(finder.findRequiredView(source, R.id.out_time, "field 'outTime'"), R.id.out_time, "field 'outTime'");
        target.outTimeTv = finder.castView(finder.findRequiredView(source, R.id.out_time_tv, "field 'outTimeTv'"), R.id.out_time_tv, "field 'outTimeTv'");
        target.moneyLin = finder.castView(finder.findRequiredView(source, R.id.money_lin, "field 'moneyLin'"), R.id.money_lin, "field 'moneyLin'");
        target.sfMoneyTv = finder.castView(finder.findRequiredView(source, R.id.sf_money_tv, "field 'sfMoneyTv'"), R.id.sf_money_tv, "field 'sfMoneyTv'");
        target.bottomLin = finder.castView(finder.findRequiredView(source, R.id.bottom_lin, "field 'bottomLin'"), R.id.bottom_lin, "field 'bottomLin'");
        // openTv is looked up last and gets its own debounced listener calling openClick, which
        // toggles the goods list.
        view = finder.findRequiredView(source, R.id.open_tv, "field 'openTv' and method 'openClick'");
        target.openTv = finder.castView(view, R.id.open_tv, "field 'openTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the same seventeen fields that bind set; the click listeners stay on the views
        // themselves.
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.iconTv1 = null;
        target.stateTv = null;
        target.listView = null;
        target.nameTv = null;
        target.addressTv = null;
        target.xxTv = null;
        target.ddTv = null;
        target.orderNumberTv = null;
        target.orderOutTimeTv = null;
        target.outTime = null;
        target.outTimeTv = null;
        target.moneyLin = null;
        target.sfMoneyTv = null;
        target.bottomLin = null;
        target.openTv = null;
    }
}
