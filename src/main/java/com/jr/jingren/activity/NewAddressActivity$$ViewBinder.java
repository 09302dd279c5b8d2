/*
 * Wires the new/edit address screen's views and click handlers into a NewAddressActivity instance.
 * Binding runs in one pass: each view is looked up by id in the source, cast and stored on the
 * target, and the back arrow, the region row and the confirm button each get a click listener that
 * forwards to the matching activity method. unbind clears only the stored view fields.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class NewAddressActivity$$ViewBinder<T extends NewAddressActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes this description if the id is missing,
        // so the layout must contain every id bound here.
        view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick();
            }
        });
        target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
        target.nameTv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
        target.phoneEdit = finder.castView(finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'"), R.id.phone_edit, "field 'phoneEdit'");
        target.ybTv = finder.castView(finder.findRequiredView(source, R.id.yb_tv, "field 'ybTv'"), R.id.yb_tv, "field 'ybTv'");
        target.dqTv = finder.castView(finder.findRequiredView(source, R.id.dq_tv, "field 'dqTv'"), R.id.dq_tv, "field 'dqTv'");
        target.iconTv = finder.castView(finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'"), R.id.icon_tv, "field 'iconTv'");
        target.xqEdit = finder.castView(finder.findRequiredView(source, R.id.xq_edit, "field 'xqEdit'"), R.id.xq_edit, "field 'xqEdit'");
        // The region row is never kept in a field; only its listener is attached, so it stays
        // clickable without the activity holding a reference.
        view = finder.findRequiredView(source, R.id.city_lin, "method 'cityClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cityClick();
            }
        });
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, which keeps a fast double tap from sending the address twice.
        view = finder.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners set in bind stay on the views; unbind only drops the activity's
        // references.
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.nameTv = null;
        target.phoneEdit = null;
        target.ybTv = null;
        target.dqTv = null;
        target.iconTv = null;
        target.xqEdit = null;
    }
}
