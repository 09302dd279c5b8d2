/*
 * Wires PictureActivity's title bar and grid. bind looks up the left view, the title, the right
 * view and the GridView by id, and stores each in the activity's fields. It also attaches click
 * handlers so the left view calls leftClick and the right view calls rightClick. unbind sets the
 * same four fields to null.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class PictureActivity$$ViewBinder<T extends PictureActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
        // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not
        // reach leftClick or rightClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick();
            }
        });
        view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
        target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
        view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
        target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightClick();
            }
        });
        view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    }

    /**
     * Only the fields are cleared here; the listeners stay on the views and keep the target
     * through the captured final reference.
     */
    @Override public void unbind(T target) {
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.allTitleRightTv = null;
        target.gridView = null;
    }
}
