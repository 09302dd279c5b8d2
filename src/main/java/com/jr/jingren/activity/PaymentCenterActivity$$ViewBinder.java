package com.jr.jingren.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

/**
 * Binds PaymentCenterActivity's views and click handlers; the same id is both a field and a click
 * target for the back arrow, method picker and pay button.
 */
public class PaymentCenterActivity$$ViewBinder<T extends PaymentCenterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, so every id here must exist
        // in activity_payment_center.
        view = (View) finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = (TextView) finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.leftClick();
            }
        });
        target.allTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
        target.moneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'"), R.id.money_tv, "field 'moneyTv'");
        target.rightTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
        target.rightIconTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.right_icon_tv, "field 'rightIconTv'"), R.id.right_icon_tv, "field 'rightIconTv'");
        view = (View) finder.findRequiredView(source, R.id.qt_relative, "field 'qtRelative' and method 'qtClick'");
        target.qtRelative = (RelativeLayout) finder.castView(view, R.id.qt_relative, "field 'qtRelative'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.qtClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'okClick'");
        target.okTv = (TextView) finder.castView(view, R.id.ok_tv, "field 'okTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.okClick();
            }
        });
        target.contentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
        target.contentLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_lin, "field 'contentLin'"), R.id.content_lin, "field 'contentLin'");
        ((View) finder.findRequiredView(source, R.id.left_go_tv, "method 'goClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.right_see_tv, "method 'seeClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.seeClick();
            }
        });
    }

    /**
     * Clears only the field references; the click listeners stay on the views, which are released
     * together with the layout.
     */
    @Override
    public void unbind(T target) {
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.moneyTv = null;
        target.rightTv = null;
        target.rightIconTv = null;
        target.qtRelative = null;
        target.okTv = null;
        target.contentTv = null;
        target.contentLin = null;
    }
}
