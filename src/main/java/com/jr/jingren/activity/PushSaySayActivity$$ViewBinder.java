/*
 * Binds PushSaySayActivity's title bar, picture grid and text input. bind finds each of the five
 * views by id and stores it in the matching field. It sends clicks on the left view to leftClick
 * and clicks on the right view to rightClick, and unbind sets all five fields back to null. The
 * activity binds right after setContentView, so the layout must contain every id here.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class PushSaySayActivity$$ViewBinder<T extends PushSaySayActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
        // The right view starts publishing through rightClick; the debounced listener filters
        // rapid repeat taps before they reach it.
        view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
        target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightClick();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
        target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    }

    @Override public void unbind(T target) {
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.gridView = null;
        target.allTitleRightTv = null;
        target.editText = null;
    }
}
