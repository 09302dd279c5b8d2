/*
 * Wires LogisticsActivity's view fields to the views in its layout and sends taps on the back
 * title view to leftClick. It must run after the content view is set, and unbind clears the same
 * seven fields.
 */
package com.jr.jingren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jr.jingren.R;
import com.jr.jingren.view.MyListView;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the id is missing, so a
    // layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a double tap calls leftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.ydTv = finder.castView(finder.findRequiredView(source, R.id.yd_tv, "field 'ydTv'"), R.id.yd_tv, "field 'ydTv'");
    target.xxTv = finder.castView(finder.findRequiredView(source, R.id.xx_tv, "field 'xxTv'"), R.id.xx_tv, "field 'xxTv'");
    target.stateTv = finder.castView(finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'"), R.id.state_tv, "field 'stateTv'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field releases the views, so the activity keeps no view references after
    // unbinding.
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.ydTv = null;
    target.xxTv = null;
    target.stateTv = null;
    target.listView = null;
    target.img = null;
  }
}
