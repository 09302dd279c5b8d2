/*
 * Binds the feedback screen's views to an OpinionActivity instance. The back arrow and the submit
 * view in the title bar are each stored and given a debounced listener that calls leftClick or
 * rightClick. The title and the two text fields are only stored. unbind nulls all five fields.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class OpinionActivity$$ViewBinder<T extends OpinionActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If a required id is missing from the inflated layout, the lookup fails with an error
        // that names this field and method.
        view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick();
            }
        });
        target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
        target.editContent = finder.castView(finder.findRequiredView(source, R.id.edit_content, "field 'editContent'"), R.id.edit_content, "field 'editContent'");
        target.editQq = finder.castView(finder.findRequiredView(source, R.id.edit_qq, "field 'editQq'"), R.id.edit_qq, "field 'editQq'");
        // Debouncing drops a second tap made before the first is handled, which keeps one feedback
        // from being submitted twice.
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
        // The listeners stay on the views; only the activity's fields are reset.
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.editContent = null;
        target.editQq = null;
        target.allTitleRightTv = null;
    }
}
