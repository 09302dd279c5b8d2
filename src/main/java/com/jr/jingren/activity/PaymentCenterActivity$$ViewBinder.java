/*
 * Connects the payment center layout to the activity's fields and routes its taps to the
 * activity's handler methods. bind looks up each id in source through the finder, casts it into
 * the matching field, and for five ids also attaches a listener that calls leftClick, qtClick,
 * okClick, goClick or seeClick. unbind clears the nine fields again. bind has to run before the
 * activity reads any field; the two navigation views are wired for clicks only, so no field keeps
 * them.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class PaymentCenterActivity$$ViewBinder<T extends PaymentCenterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method, so the error raised for an id missing
        // from the layout says what needed it.
        view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
        // DebouncingOnClickListener drops a second tap that comes before the first one has been
        // handled, so a double tap cannot run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.leftClick();
            }
        });
        target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
        target.moneyTv = finder.castView(finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'"), R.id.money_tv, "field 'moneyTv'");
        target.rightTv = finder.castView(finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
        target.rightIconTv = finder.castView(finder.findRequiredView(source, R.id.right_icon_tv, "field 'rightIconTv'"), R.id.right_icon_tv, "field 'rightIconTv'");
        // The picker row is both stored and made clickable, because cashierHttp later toggles its
        // visibility.
        view = finder.findRequiredView(source, R.id.qt_relative, "field 'qtRelative' and method 'qtClick'");
        target.qtRelative = finder.castView(view, R.id.qt_relative, "field 'qtRelative'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.qtClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'okClick'");
        target.okTv = finder.castView(view, R.id.ok_tv, "field 'okTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.okClick();
            }
        });
        target.contentTv = finder.castView(finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
        target.contentLin = finder.castView(finder.findRequiredView(source, R.id.content_lin, "field 'contentLin'"), R.id.content_lin, "field 'contentLin'");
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
     * Only fields are cleared; listeners stay on the views, which go away with the activity.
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
