/*
 * Connects the upload-success screen's views to PhotoOrderSuccessActivity. bind fills the three
 * TextView fields from the layout and sends clicks on the title's left view to leftClick. unbind
 * clears those fields again. The activity calls ButterKnife.bind(this) after setContentView, so
 * every id here must exist in that layout.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class PhotoOrderSuccessActivity$$ViewBinder<T extends PhotoOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming this field and method if the id is missing,
        // instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick();
            }
        });
        view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
        target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
        view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
        target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
    }

    @Override public void unbind(T target) {
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.iconTv = null;
    }
}
