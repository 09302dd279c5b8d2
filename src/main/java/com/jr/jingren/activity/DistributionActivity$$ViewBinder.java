/*
 * Generated ButterKnife binder for DistributionActivity: bind finds the back button, title and
 * list by id in the source, stores them in the activity's fields and sends back-button taps to
 * leftClick through a debouncing listener; unbind nulls all three fields.
 */
package com.jr.jingren.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

/**
 * 自动生成的注入类
 */
public class DistributionActivity$$ViewBinder<T extends com.jr.jingren.activity.DistributionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If this id is missing from the layout, findRequiredView fails with this field description in
    // its message.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.leftClick();
        }
      });
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    }

  @Override
  public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.listView = null;
  }
}
