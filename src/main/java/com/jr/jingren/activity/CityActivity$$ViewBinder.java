/*
 * Binds CityActivity's title bar, list and selected-region label to its fields by view id, and
 * routes taps on the left title view to leftClick. findRequiredView fails straight away if the
 * layout lacks any of these ids, so the layout and these fields must change together. unbind nulls
 * every field that bind set.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;

public class CityActivity$$ViewBinder<T extends com.jr.jingren.activity.CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so the same view object gets both.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the first one is handled,
    // so finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.allTitleRightTv = finder.castView(finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv'"), R.id.all_title_right_tv, "field 'allTitleRightTv'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.cityTv = finder.castView(finder.findRequiredView(source, R.id.city_tv, "field 'cityTv'"), R.id.city_tv, "field 'cityTv'");
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.listView = null;
    target.cityTv = null;
  }
}
