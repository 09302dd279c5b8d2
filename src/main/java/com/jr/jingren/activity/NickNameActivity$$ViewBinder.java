/*
 * Binds the nickname screen's views to a NickNameActivity instance. The title-bar back and confirm
 * views are each stored and also given a debounced click listener that calls leftClick or
 * rightClick. The text field is only stored. unbind nulls all four fields.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class NickNameActivity$$ViewBinder<T extends NickNameActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the listener, since the view is bound to both.
        view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick();
            }
        });
        target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
        target.editText = finder.castView(finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
        // Repeat taps on the confirm view within one click cycle are dropped by the debouncing
        // listener, so the nickname is not saved twice.
        view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
        target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the references are cleared; the click listeners stay attached to the views.
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.editText = null;
        target.allTitleRightTv = null;
    }
}
