/*
 * Binds the collection screen's views to fields of MyCollectActivity. It wires the title's left
 * and right texts to leftClick and rightClick through debouncing listeners that ignore rapid
 * repeat taps. Each findRequiredView fails when its id is missing from the layout. noContent is
 * kept as a plain View without a cast, and unbind nulls all six fields while the listeners stay on
 * the views.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.MySwipeRefreshLayout;

public class MyCollectActivity$$ViewBinder<T extends com.jr.jingren.activity.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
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
    target.allTitleName = finder.castView(finder.<View>findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    // castView converts each view to its field's type, here ListView and MySwipeRefreshLayout, and
    // fails if the layout holds a view of another type.
    target.listView = finder.castView(finder.<View>findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.swipeRefresh = finder.castView(finder.<View>findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    target.noContent = finder.findRequiredView(source, R.id.no_content_relative, "field 'noContent'");
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.noContent = null;
  }
}
